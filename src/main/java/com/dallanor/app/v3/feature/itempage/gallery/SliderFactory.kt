package com.dallanor.app.v3.feature.itempage.gallery

import android.content.Context
import com.daimajia.slider.library.SliderLayout
import com.daimajia.slider.library.SliderTypes.BaseSliderView
import com.daimajia.slider.library.SliderTypes.DefaultSliderView
import com.dallanor.app.v3.model.Image

/** Fills a slider with the item's images, one slide each; a tap on a slide hands its address on. */
object SliderFactory {

    @JvmStatic
    fun createSlider(context: Context, slider: SliderLayout, images: List<Image>, onClick: (String) -> Unit): SliderLayout {
        slider.removeAllSliders()
        for (image in images) {
            slider.addSlider(DefaultSliderView(context).image(image.image)
                    .setScaleType(BaseSliderView.ScaleType.CenterInside)
                    .setOnSliderClickListener { onClick(image.image) })
        }
        slider.stopAutoCycle()
        return slider
    }
}
