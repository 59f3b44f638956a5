/*
 * Holds four observable display strings for the start and end of a period, each split into a date
 * and a time, for data binding. Each setter formats a LocalDateTime and pushes the text into its
 * field, so bound views update. The getters return the fields themselves so that layouts can bind
 * to them.
 */
package com.dallanor.app.v3.model;

import androidx.databinding.ObservableField;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

public class DurationDisplay
{
	/**
	 * The fields are final and created once, so bindings taken from the getters stay attached;
	 * only the values inside them change.
	 */
	private final ObservableField<String> mFromDateDisplay = new ObservableField<>();
	private final ObservableField<String> mToDateDisplay   = new ObservableField<>();
	private final ObservableField<String> mFromTimeDisplay = new ObservableField<>();
	private final ObservableField<String> mToTimeDisplay   = new ObservableField<>();

	public ObservableField<String> getFromDateDisplay()
	{
		return mFromDateDisplay;
	}

	public ObservableField<String> getFromTimeDisplay()
	{
		return mFromTimeDisplay;
	}

	public ObservableField<String> getToDateDisplay()
	{
		return mToDateDisplay;
	}

	public ObservableField<String> getToTimeDisplay()
	{
		return mToTimeDisplay;
	}

	/**
	 * Date and time are set separately. Each setter formats the given date-time with its own
	 * pattern.
	 */
	public void setFromDateDisplay(final LocalDateTime aDateTime)
	{
		this.mFromDateDisplay.set(
				aDateTime.format(DateTimeFormatter.ofPattern("E, MMM dd yyyy")));
	}

	public void setFromTimeDisplay(final LocalDateTime aDateTime)
	{
		// HH:mm is a zero-padded 24-hour clock, so 3:05 pm shows as 15:05. A null argument throws
		// before the field changes.
		this.mFromTimeDisplay.set(aDateTime.format(DateTimeFormatter.ofPattern("HH:mm")));
	}

	public void setToDateDisplay(final LocalDateTime aDateTime)
	{
		this.mToDateDisplay.set(
				aDateTime.format(DateTimeFormatter.ofPattern("E, MMM dd yyyy")));
	}

	public void setToTimeDisplay(final LocalDateTime aDateTime)
	{
		this.mToTimeDisplay.set(aDateTime.format(DateTimeFormatter.ofPattern("HH:mm")));
	}
}
