package com.dallanor.app.v3.util

import android.content.Context
import com.dallanor.app.R
import com.dallanor.app.v3.model.Prompt

/**
 * The seller's prompts on a listing (questions a buyer answers when contacting the seller): a text
 * prompt takes typed text, a select prompt one of its options.
 */
object PromptUtils {

    private const val TEXT = "text"
    private const val SELECT = "select"

    @JvmStatic
    fun isTextPrompt(prompt: Prompt): Boolean = TEXT.equals(prompt.type, ignoreCase = true)

    @JvmStatic
    fun isSelectPrompt(prompt: Prompt): Boolean = SELECT.equals(prompt.type, ignoreCase = true)

    /** The prompt's question, marked when an answer is required. */
    @JvmStatic
    fun getPromptLabel(context: Context, prompt: Prompt): CharSequence =
            if (prompt.isMandatory) TextFormatter.requiredHint(prompt.text ?: "") else prompt.text ?: ""

    /** The answer given: the typed text, or the chosen option's text; null when there is none. */
    private fun answer(prompt: Prompt): String? = when {
        isTextPrompt(prompt) -> prompt.textInputByUser?.trim()?.takeIf { it.isNotEmpty() }
        isSelectPrompt(prompt) -> prompt.promptOptions?.firstOrNull { it.isSelected }?.text
        else -> null
    }

    @JvmStatic
    fun areMandatoryPromptsAnswered(prompts: List<Prompt>?): Boolean =
            prompts.orEmpty().all { !it.isMandatory || answer(it) != null }

    /** The button that opens the prompts: how many are answered of how many. */
    @JvmStatic
    fun getPromptsLabel(context: Context, prompts: List<Prompt>?): String {
        val all = prompts.orEmpty()
        return context.getString(R.string.prompts_button_text, all.count { answer(it) != null }, all.size)
    }

    /** Adds each answered prompt to [params] as "prompt_{promptId}". */
    @JvmStatic
    fun addPrompts(params: MutableMap<String, String>, prompts: List<Prompt>?) {
        for (prompt in prompts.orEmpty()) {
            answer(prompt)?.let { params["prompt_" + prompt.promptId] = it }
        }
    }

    /** Checkout: every mandatory prompt is answered. */
    @JvmStatic
    fun isComplete(prompts: List<Prompt>?): Boolean = areMandatoryPromptsAnswered(prompts)

    @JvmStatic
    fun areRequiredPromptsAnswered(prompts: List<Prompt>?): Boolean = areMandatoryPromptsAnswered(prompts)

    @JvmStatic
    fun hasRequiredPrompts(prompts: List<Prompt>?): Boolean = prompts.orEmpty().any { it.isMandatory }

    /** The answered prompts, whose answers checkout sends. */
    @JvmStatic
    fun getActive(prompts: List<Prompt>?): List<Prompt> = prompts.orEmpty().filter { answer(it) != null }

    @JvmStatic
    fun getSelectedPrompts(prompts: List<Prompt>?): List<Prompt> = getActive(prompts)

    /** What the chosen options add to the item's price. */
    @JvmStatic
    fun getTotalAmount(prompts: List<Prompt>?): Double =
            getActive(prompts).sumOf { prompt -> prompt.promptOptions.orEmpty().filter { it.isSelected }.sumOf { it.amount } }
}
