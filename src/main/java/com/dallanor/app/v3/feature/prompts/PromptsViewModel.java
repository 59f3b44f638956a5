/*
 * Keeps PromptsActivity's prompt list and trade id for as long as the view model lives, and
 * formats option amounts for the option button bindings.
 */
package com.dallanor.app.v3.feature.prompts;

import android.app.Application;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BobeContextViewModel;
import com.dallanor.app.v3.model.Prompt;
import com.dallanor.app.v3.model.PromptOption;

import java.util.ArrayList;
import java.util.List;

import com.dallanor.app.v3.util.AmountFormatter;
import com.dallanor.app.v3.util.ListUtils;

public class PromptsViewModel extends BobeContextViewModel {
	public List<Prompt> prompts;
	public int tradeId;

	public PromptsViewModel(Application application) {
		super(application);
		prompts = null;
	}

	public String formatOptionAmount(PromptOption option) {
		// An amount of zero or less, such as 0.0, shows the no-charge string; any other amount
		// goes through AmountFormatter.
		return option.getAmount() <= 0.0 ? getApplication().getString(R.string.prompt_no_charge) :
			AmountFormatter.format(option.getAmount());
	}

	public List<Prompt> getPrompts() {
		// For a null or empty list this returns a fresh empty list on each call, so items added to
		// it are not stored.
		return ListUtils.isEmpty(prompts) ? new ArrayList<>() : prompts;
	}

	public int getTradeId() {
		return tradeId;
	}

	public void setPrompts(final List<Prompt> prompts) {
		this.prompts = prompts;
	}

	public void setTradeId(final int tradeId) {
		this.tradeId = tradeId;
	}
}
