package com.dallanor.app.v3.model;

import androidx.databinding.ObservableField;

import unnamed.DateFormatter;
import unnamed.DatePattern;

/**
 * Four observable strings for data binding. Setting one through its setter notifies bound views.
 */
public class DurationDisplay
{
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
	 * Date and time are set separately. Each setter formats the given formatter with its own
	 * pattern.
	 */
	public void setFromDateDisplay(final DateFormatter aFormatter)
	{
		this.mFromDateDisplay.set(
				aFormatter.format(DatePattern.of("E, MMM dd yyyy")));
	}

	public void setFromTimeDisplay(final DateFormatter aFormatter)
	{
		this.mFromTimeDisplay.set(aFormatter.format(DatePattern.of("HH:mm")));
	}

	/**
	 * Same pattern as the from date, so both ends of the range display alike.
	 */
	public void setToDateDisplay(final DateFormatter aFormatter)
	{
		this.mToDateDisplay.set(
				aFormatter.format(DatePattern.of("E, MMM dd yyyy")));
	}

	/**
	 * Same pattern as the from time.
	 */
	public void setToTimeDisplay(final DateFormatter aFormatter)
	{
		this.mToTimeDisplay.set(aFormatter.format(DatePattern.of("HH:mm")));
	}
}
