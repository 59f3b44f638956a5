package com.dallanor.app.v3.feature.prompts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.dallanor.app.R;
import com.dallanor.app.v3.feature.common.BaseActivity;
import com.dallanor.app.v3.model.Prompt;
import com.dallanor.app.v3.model.PromptOption;

import java.util.List;

import java8.util.stream.StreamSupport;

import com.dallanor.app.databinding.PromptButtonBinding;
import com.dallanor.app.databinding.PromptOptionsActivityBinding;
import com.dallanor.app.databinding.PromptSelectBinding;
import com.dallanor.app.databinding.PromptTextBinding;
import com.dallanor.app.databinding.PromptsHeaderBinding;
import com.dallanor.app.v3.util.PromptUtils;

import org.parceler.Parcels;

/**
 * Shows the given prompts for editing and returns them with the trade id as RESULT_OK once all
 * mandatory prompts are answered.
 */
@SuppressWarnings("PMD.SingularField")
public class PromptsActivity extends BaseActivity {
	public PromptOptionsActivityBinding binding;
	public ViewModelProvider.Factory viewModelFactory;
	public PromptsViewModel viewModel;
	/**
	 * Each key is suffixed with a prompt id to tag the ticked option's views, e.g. "TICKED" and
	 * prompt 12 give "TICKED12", so ticks in different prompts never clear each other.
	 */
	public final String tickedTagKey = "TICKED";
	public final String tickedTextTagKey = "TICKED_TEXT";

	private void onDoneClick(View view) {
		submitPrompts();
	}

	private void onCancelClick(View view) {
		finish();
	}

	private void selectOption(PromptOption option, PromptButtonBinding promptButton,
					Prompt prompt, String tickedTextTag, String tickedTag, View view) {
		// Tapping the already selected option only rebinds it, so a choice cannot be cleared by
		// tapping again.
		if (!option.isSelected()) {
			// The window root lets the tag search reach the other option buttons of this prompt.
			View v = promptButton.getRoot().getRootView();
			StreamSupport.stream(prompt.getPromptOptions()).forEach(opt -> opt.setSelected(false));
			option.setSelected(true);

			TextView selectedTextView = v.findViewWithTag(tickedTextTag);
			ImageView selectedTickView = v.findViewWithTag(tickedTag);
			// Both views are null when no option of this prompt was tagged yet.
			resetSelection(selectedTextView, selectedTickView);

			promptButton.optionText.setTag(tickedTextTag);
			promptButton.tickIcon.setTag(tickedTag);
		}
		promptButton.setOption(option);
		// Applies the new option state now rather than at the next frame.
		promptButton.executePendingBindings();
	}

	public final void bindClickListeners() {
		PromptsHeaderBinding header = binding.header;
		if (header != null) {
			header.doneButton.setOnClickListener(this::onDoneClick);
			header.cancelButton.setOnClickListener(this::onCancelClick);
		}
	}

	public final void inflatePrompts() {
		for (Prompt prompt : viewModel.getPrompts()) {
			// A prompt that is neither text nor select gets no view.
			if (PromptUtils.isTextPrompt(prompt)) {
				addTextPrompt(prompt);
			} else if (PromptUtils.isSelectPrompt(prompt)) {
				addSelectPrompt(prompt);
			}
		}
	}

	public final void readIntentExtras() {
		if (getIntent() == null) {
			return;
		}

		viewModel.setPrompts(Parcels.<List<Prompt>>unwrap(
						getIntent().getParcelableExtra("com.dallanor.app.PROMPTS")));
		// -1 when opened through createIntent, and that -1 is returned in the result.
		viewModel.setTradeId(getIntent().getIntExtra("EXTRA_TRADE_ID", -1));
	}

	public final void submitPrompts() {
		if (PromptUtils.areMandatoryPromptsAnswered(viewModel.getPrompts())) {
			hideKeyboard(this);
			Intent resultIntent = new Intent();
			// Returns the same Prompt objects the inputs and option taps modified.
			resultIntent.putExtra("com.dallanor.app.PROMPTS",
							Parcels.wrap(viewModel.getPrompts()));
			resultIntent.putExtra("EXTRA_TRADE_ID", viewModel.getTradeId());
			setResult(Activity.RESULT_OK, resultIntent);
			finish();
		} else {
			getDialogHandler().show(binding.getRoot(),
							getString(R.string.prompts_mandatory_prompts_missing));
		}
	}

	public final void addTextPrompt(final Prompt prompt) {
		PromptTextBinding textBinding = DataBindingUtil.inflate(getLayoutInflater(),
						R.layout.prompt_text, binding.promptsContainer, false);
		textBinding.promptLabel.setText(PromptUtils.getPromptLabel(this, prompt));
		// Gives each input a separate id, so its saved view state stays apart from other text
		// prompts.
		textBinding.promptInput.setId(prompt.getPromptId());
		textBinding.promptInput.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			// Do nothing
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Stores every change, so the prompt holds the current text whenever it is
				// submitted.
				prompt.setTextInputByUser(textBinding.promptInput.getText().toString());
			}

			@Override
			public void afterTextChanged(Editable s) {
			// Do nothing
			}
		});
		textBinding.setPrompt(prompt);
		binding.promptsContainer.addView(textBinding.getRoot());
	}

	public final void addSelectPrompt(Prompt prompt) {
		PromptSelectBinding selectBinding = DataBindingUtil.inflate(getLayoutInflater(),
						R.layout.prompt_select, binding.promptsContainer, false);
		selectBinding.promptLabel.setText(PromptUtils.getPromptLabel(this, prompt));
		selectBinding.setPrompt(prompt);

		for (PromptOption option : prompt.getPromptOptions()) {
			PromptButtonBinding promptButton = DataBindingUtil.inflate(getLayoutInflater(),
							R.layout.prompt_button, selectBinding.optionsContainer, false);
			promptButton.setViewModel(viewModel);
			promptButton.setOption(option);

			String tickedTextTag = tickedTextTagKey + prompt.getPromptId();
			String tickedTag = tickedTagKey + prompt.getPromptId();
			// Tags a preselected option so that the first tap on another option can clear its
			// tick.
			if (option.isSelected()) { //selected option
				promptButton.optionText.setTag(tickedTextTag);
				promptButton.tickIcon.setTag(tickedTag);
			}
			promptButton.getRoot().setOnClickListener(
							(view) -> selectOption(option, promptButton, prompt, tickedTextTag, tickedTag, view));

			selectBinding.optionsContainer.addView(promptButton.getRoot());
		}
		binding.promptsContainer.addView(selectBinding.getRoot());
	}

	public final void resetSelection(@Nullable TextView selectedTextView,
					@Nullable ImageView selectedTickView) {
		if (selectedTickView != null) {
			selectedTickView.setVisibility(View.GONE);
			selectedTickView.setTag(null);
		}
		if (selectedTextView != null) {
			selectedTextView.setTextColor(ContextCompat.getColor(this, R.color.black));
			selectedTextView.setTag(null);
		}
	}

	@Nullable
	@Override
	public String getTrackingPath() {
		return null;
	}

	@Override
	public void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this, R.layout.prompt_options_activity);

		viewModel = new ViewModelProvider(this, viewModelFactory).get(
						PromptsViewModel.class);

		// The view model outlives recreation and already holds the edited prompts, so rereading
		// the intent would discard user edits. The views are rebuilt every time.
		if (isFirstCreate(savedInstanceState)) {
			readIntentExtras();
		}
		inflatePrompts();
		bindClickListeners();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_done, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Same action as the header's done button.
		if (item.getItemId() == R.id.action_done) {
			submitPrompts();
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	public static Intent createIntent(Context context, List<Prompt> prompts) {
		Intent intent = new Intent(context, PromptsActivity.class);
		intent.putExtra("com.dallanor.app.PROMPTS",
						Parcels.wrap(prompts));
		return intent;
	}

	public static Intent createIntentWithTradeId(Context context, List<Prompt> prompts,
					int tradeId) {
		Intent intent = new Intent(context, PromptsActivity.class);
		intent.putExtra("com.dallanor.app.PROMPTS",
						Parcels.wrap(prompts));
		intent.putExtra("EXTRA_TRADE_ID", tradeId);
		return intent;
	}
}
