/*
 * Drawer fragment that edits the from and to dates of the host activity's QuestionsListViewModel.
 * onCreateView inflates the binding, onViewCreated makes each date field open a date picker, and
 * onActivityCreated fetches the activity-scoped view model and binds it. The picker starts at the
 * stored date string, and the chosen date goes back through setDate as yyyy-MM-dd with the bound
 * that was tapped.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.questions.list

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider

import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseFragment
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.text.SimpleDateFormat
import java.util.Calendar

import com.dallanor.app.databinding.QuestionsFilterActivityBinding

class QuestionsListFilterFragment : BaseFragment() {

    private lateinit var binding: QuestionsFilterActivityBinding
    private lateinit var viewModel: QuestionsListViewModel

    /**
     * One pattern both parses the stored dates and formats picked ones, so values round-trip
     * between the view model and the picker.
     */
    @SuppressLint("SimpleDateFormat")
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd")

    /**
     * Using the activity as the owner shares the view model with QuestionsListActivity; if
     * activity is null, viewModel stays uninitialised.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let {
            viewModel = ViewModelProvider(it).get(QuestionsListViewModel::class.java)
            binding.setViewModel(viewModel)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.questions_filter_activity, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            fromDateView.setOnClickListener { showDatePicker(DateBound.FROM) }
            toDateView.setOnClickListener { showDatePicker(DateBound.TO) }
        }
    }

    /**
     * month is zero-based, as both Calendar and the picker use it, so month 0 is formatted as 01.
     */
    private fun formatDate(year: Int, month: Int, day: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(year, month, day)
        return dateFormat.format(calendar.time)
    }

    private fun showDatePicker(aFromTo: DateBound) {
        val calendar = Calendar.getInstance()
        // The stored string must match yyyy-MM-dd, or parse throws ParseException.
        calendar.time = dateFormat.parse(if (aFromTo == DateBound.FROM) viewModel.fromDate.get() else viewModel.toDate.get())

        DatePickerDialog.newInstance(
            { _, year, month, day -> viewModel.setDate(aFromTo, formatDate(year, month, day)) },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DATE)
        ).apply {
            setAccentColor(ContextCompat.getColor(this@QuestionsListFilterFragment.requireContext(), R.color.orange))
            // The dialog is shown only while the fragment still has a fragment manager; otherwise
            // nothing happens.
            this@QuestionsListFilterFragment.fragmentManager?.let {
                show(it, "QuestionsListFilterDatePicker")
            }
        }
    }

    enum class DateBound {
        FROM,
        TO
    }
}
