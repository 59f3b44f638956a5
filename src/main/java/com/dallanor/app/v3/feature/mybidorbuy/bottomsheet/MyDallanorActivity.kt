/*
 * Hosts the screen tracked as "/mybidorbuy" by inflating its layout through data binding and
 * keeping the generated binding in a public field.
 */
package com.dallanor.app.v3.feature.mybidorbuy.bottomsheet

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.databinding.MybidorbuyActivityBinding

class MyDallanorActivity : BaseActivity() {

    lateinit var binding: MybidorbuyActivityBinding

    override fun getTrackingPath(): String = "/mybidorbuy"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding field can be read only after this call, because reading a lateinit property
        // before it is assigned throws.
        binding = DataBindingUtil.setContentView(this, R.layout.mybidorbuy_activity)
    }
}
