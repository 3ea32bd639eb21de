/*
 * Custom ConstraintLayout that watches a scrollable view found through its parent by an id from
 * the BottomElevationView styleable. It fades a shadow strip above itself and blends its
 * background from the branding background color toward the surface color while content remains
 * below the visible area. On attach it converts both colors to HSV, inserts the shadow into the
 * parent ConstraintLayout and registers a global layout listener, which is removed on detach. Each
 * layout pass checks whether the content overflows: if so, it starts fully elevated and installs a
 * scroll listener; otherwise it shows no elevation.
 */
package com.albedor.scd.app.presentation.customviews

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.annotation.IdRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import com.swisscard.prod.R.styleable
import com.albedor.tpmw.branding.colors.BrandingColors
import com.swisscard.prod.R

/**
 * A [ConstraintLayout] performs an elevation of its background color
 * depending on how far its scrollable view is scrolled.
 */
class BottomElevationView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var shadowView: View
    /**
     * The -1 start value is overwritten in init by readAttributes, which falls back to 0 when the
     * attribute is absent.
     */
    private var scrollableViewId: Int = -1
    private var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val colorDown: Int by lazy { BrandingColors.background(context) }
    private val colorElevated: Int by lazy { BrandingColors.surface(context) }
    /**
     * These reusable buffers keep blending allocation-free on every scroll event. The down and
     * elevated arrays are filled in onAttachedToWindow, before any listener can call blendColor.
     */
    private val downHsv = FloatArray(3)
    private val elevatedHsv = FloatArray(3)
    private val blendHsv = FloatArray(3)

    private fun setElevationParams(scrollDistance: Int) {
        val fraction = elevationFraction(scrollDistance)
        val color = blendColor(fraction)
        shadowView.alpha = fraction
        setBackgroundColor(color)
    }

    /**
     * This clamps to 0..1 over SHADOW_ELEVATION (24) pixels. For example, 12 gives 0.5, 30 gives
     * 1, and -3 gives 0.
     */
    private fun elevationFraction(scrollDistance: Int) = when {
        scrollDistance <= 0 -> 0f
        scrollDistance >= SHADOW_ELEVATION -> 1f
        else -> scrollDistance.toFloat() / SHADOW_ELEVATION
    }

    /**
     * Each HSV component is interpolated linearly between the two colors; at fraction 0.5 each
     * component lies midway. The ends return the original ints without any HSV round trip.
     */
    private fun blendColor(fraction: Float): Int = when {
        fraction <= 0 -> colorDown
        fraction >= 1 -> colorElevated
        else -> {
            blendHsv[0] = downHsv[0] + (elevatedHsv[0] - downHsv[0]) * fraction
            blendHsv[1] = downHsv[1] + (elevatedHsv[1] - downHsv[1]) * fraction
            blendHsv[2] = downHsv[2] + (elevatedHsv[2] - downHsv[2]) * fraction
            Color.HSVToColor(blendHsv)
        }
    }

    private fun setScrollEndListener(scrollableView: ViewGroup) {
        // The distance is the number of pixels of the last child below the visible bottom. For
        // example, a child bottom of 1000 with height 600 and scrollY 380 gives 20, so the
        // fraction is 20/24; at the very end it is 0 and the elevation disappears.
        scrollableView.setOnScrollChangeListener { _, _, _, _, _ ->
            val scrollDistance =
                scrollableView.getChildAt(scrollableView.childCount - 1).bottom - (scrollableView.height + scrollableView.scrollY)
            setElevationParams(scrollDistance = scrollDistance)
        }
    }

    private fun setScrollableView(@IdRes scrollableViewId: Int) {
        // This assumes the view is attached to a parent. The id is looked up among the parent's
        // descendants, and a result that is not a ViewGroup is ignored without tracking.
        val containerView = parent as View

        val scrollableView = containerView.findViewById<View>(scrollableViewId)
        if (scrollableView is ViewGroup) {
            setScrollableView(scrollableView)
        }
    }

    private fun setScrollableView(scrollableView: ViewGroup) {
        val listener = ViewTreeObserver.OnGlobalLayoutListener {
            // This runs on every layout pass. setOnScrollChangeListener replaces rather than adds,
            // so repeated passes keep a single scroll listener, and full elevation holds until the
            // first scroll recomputes it.
            if (isContentScrollable(scrollableView)) {
                setElevationParams(scrollDistance = SHADOW_ELEVATION)
                setScrollEndListener(scrollableView)
            } else {
                setElevationParams(scrollDistance = 0)
            }
        }
        layoutListener = listener
        viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun isContentScrollable(scrollableView: ViewGroup): Boolean {
        val contentHeight = scrollableView.getChildAt(0).height
        // For example, with a height of 600, a first child of 580 and padding of 16 plus 16, the
        // total is 612, so the content counts as scrollable.
        return scrollableView.height < contentHeight + scrollableView.paddingTop + scrollableView.paddingBottom
    }

    private fun addShadowView() {
        // This guard avoids adding a second shadow when the view is reattached under the same
        // parent.
        if (::shadowView.isInitialized && shadowView.parent === parent) return
        shadowView = View(context).apply {
            id = View.generateViewId()
            background = ContextCompat.getDrawable(this.context, R.drawable.scd_shadow_top)
        }
        (parent as? ConstraintLayout)?.also { parent ->

            parent.addView(shadowView)

            // Cloning first keeps the parent's existing constraints through applyTo. The shadow
            // spans this view's width with its bottom on this view's top.
            ConstraintSet().apply {
                clone(parent)
                connect(shadowView.id, ConstraintSet.START, id, ConstraintSet.START)
                connect(shadowView.id, ConstraintSet.END, id, ConstraintSet.END)
                connect(shadowView.id, ConstraintSet.BOTTOM, id, ConstraintSet.TOP)
                applyTo(parent)
            }
        }

        // This runs even when the parent is not a ConstraintLayout and the shadow was never added.
        shadowView.layoutParams?.height = resources.getDimensionPixelSize(R.dimen.tpmw_spacing_8)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        Color.colorToHSV(colorDown, downHsv)
        Color.colorToHSV(colorElevated, elevatedHsv)

        addShadowView()
        setScrollableView(scrollableViewId)
    }

    override fun onDetachedFromWindow() {
        // Removing the listener stops it from outliving the attachment, and stops a reattach from
        // registering a second one.
        layoutListener?.let { viewTreeObserver.removeOnGlobalLayoutListener(it) }
        layoutListener = null
        super.onDetachedFromWindow()
    }

    private fun readAttributes(attrs: AttributeSet?) {
        context.theme.obtainStyledAttributes(
            attrs,
            styleable.BottomElevationView,
            0, 0
        ).apply {
            try {
                // Index 0 is the first attribute of the BottomElevationView styleable. recycle
                // sits in finally so the TypedArray is returned even if the read throws.
                scrollableViewId = getResourceId(
                    0,
                    0
                )
            } finally {
                recycle()
            }
        }
    }

    init {
        readAttributes(attrs)
    }

    companion object {
        private const val SHADOW_ELEVATION = 24
    }
}
