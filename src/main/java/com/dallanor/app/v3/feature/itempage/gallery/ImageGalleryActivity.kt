/*
 * Shows a list of images passed in through the launching intent, in a large slider with a
 * thumbnail list below it. createIntent wraps the list with Parceler, and setupViews unwraps it
 * under the same key. setupViews then builds the slider through SliderFactory and fills an
 * ImagesAdapter whose thumbnail taps move the slider to the matching image. Tapping a slider image
 * hands its URL to ImageOpener. The binding must be set in onCreate before setupViews runs, and
 * onStop halts the slider's auto-cycling.
 */
package com.dallanor.app.v3.feature.itempage.gallery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.databinding.DataBindingUtil
import com.dallanor.app.R
import com.dallanor.app.v3.feature.common.BaseActivity
import com.dallanor.app.v3.model.Image
import com.daimajia.slider.library.Indicators.PagerIndicator
import com.daimajia.slider.library.SliderLayout
import com.dallanor.app.databinding.ImageGalleryActivityBinding
import org.parceler.Parcels

/**
 * This class (activity) is responsible for allowing user's to view item images
 * in a larger view.
 */
class ImageGalleryActivity: BaseActivity() {
    private lateinit var binding: ImageGalleryActivityBinding
    private lateinit var imagesAdapter: ImagesAdapter

    /**
     * Stays null when the intent carries no images, which is why onStop uses a safe call.
     */
    private var sliderLayout: SliderLayout? = null;

    private fun onCloseClick(view: View) {
        finish()
    }

    private fun openImage(aImageUrl: String) {
        ImageOpener.open(this, aImageUrl)
    }

    private fun setupViews() {
        binding.closeButton.setOnClickListener { onCloseClick(it) }

        if(intent != null) {
            val images = Parcels.unwrap<List<Image>>(intent.getParcelableExtra<Parcelable>(EXTRA_IMAGES))
            // A missing or empty list skips all slider and adapter setup, leaving only the close
            // button wired.
            if(images != null && images.isNotEmpty()) {
                binding.sliderBinding.sliderLayout.indicatorVisibility = PagerIndicator.IndicatorVisibility.Invisible

                // Each slider tap passes the tapped image's URL to openImage.
                sliderLayout = SliderFactory.createSlider(
                    applicationContext, binding.sliderBinding.sliderLayout, images
                ) { this.openImage(it) }

                // imagesAdapter is assigned before any click can arrive, so the lateinit read in
                // the listener is set by then; tapping the third thumbnail moves the slider to
                // position 2.
                imagesAdapter = ImagesAdapter(object: ImageClickListener {
                    override fun onImageClick(aImage: Image) {
                        binding.sliderBinding.sliderLayout.currentPosition = imagesAdapter.indexOf(aImage)
                    }
                })

                binding.imagesList.setAdapter(imagesAdapter)

                imagesAdapter.setItems(images)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        setStatusBarColor(R.color.grey_darker)

        super.onCreate(savedInstanceState)

        // binding has to be assigned here before setupViews reads its views.
        binding = DataBindingUtil.setContentView(this, R.layout.image_gallery_activity)

        setupViews()
    }

    public override fun onStop() {
        // Stops the slider cycling through images while the activity is not visible.
        sliderLayout?.stopAutoCycle()

        super.onStop()
    }

    override fun getTrackingPath(): String {
        return "/item/imagegallery";
    }

    companion object {
        private const val EXTRA_IMAGES: String = "EXTRA_IMAGES"

        /**
         * Creates a new intent for this activity
         *
         * @param aContext Context. Cannot be null.
         */
        @JvmStatic
        fun createIntent(aContext: Context, aImages: List<Image> ): Intent {
            // The list is wrapped so it can travel as a Parcelable extra; setupViews unwraps it
            // with the same EXTRA_IMAGES key.
            return Intent(aContext, ImageGalleryActivity::class.java)
                .putExtra(EXTRA_IMAGES, Parcels.wrap(aImages))
        }
    }
}
