/*
 * Shows the settings screen for one loyalty program of one issuing account: a switch for receiving
 * offers, a switch for notifications, and links to the program's tutorial and its terms of use.
 * onCreate reads the account id and program from the extras that createIntent writes, builds the
 * four setting rows, then creates the presenter and attaches this activity as its view. The
 * presenter reports state and request results through the LoyaltyPaySettingsView callbacks, which
 * rebind the switches, while each switch's listener sends the opposite request back to the
 * presenter. The notifications row is shown only while offer creation is on.
 */
package com.albedor.scd.app.presentation.loyaltypay.settings.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import com.albedor.scd.app.binding.AppBarLinearBinding
import com.albedor.scd.app.loyaltypay.model2.LoyaltyProgram
import com.albedor.scd.app.loyaltypay.settings.LoyaltyPaySettingsPresenter
import com.albedor.scd.app.loyaltypay.settings.LoyaltyPaySettingsView
import com.albedor.scd.app.loyaltypay.settings.LoyaltyPaySettingsResources
import com.albedor.scd.app.loyaltypay.settings.factory.LoyaltyPaySettingsPresenterFactory
import com.albedor.scd.app.loyaltypay.tutorial.intent.TutorialIntentFactory
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler
import com.albedor.tpmw.core.app.presentation.information.browser.CustomTabsHelper
import com.albedor.tpmw.core.app.presentation.settings.SettingItemView
import com.albedor.tpmw.core.app.presentation.settings.SettingItemViewModel
import com.albedor.tpmw.core.common.TextValue
import com.albedor.tpmw.core.errors.CoreException
import com.swisscard.prod.R

class ScdLoyaltyPaySettingsActivity : AppCompatActivity(), LoyaltyPaySettingsView {

    companion object {

        private const val ISSUING_ACCOUNT_ID_EXTRA = "ISSUING_ACCOUNT_ID_EXTRA"
        private const val LOYALTY_PROGRAM_EXTRA = "LOYALTY_PROGRAM_EXTRA"

        /** Creates the intent that opens the settings for the given account and loyalty program. */
        fun createIntent(context: Context, issuingAccountId: String, loyaltyProgram: LoyaltyProgram): Intent {
            val intent = Intent(context, ScdLoyaltyPaySettingsActivity::class.java)
            intent.putExtra(ISSUING_ACCOUNT_ID_EXTRA, issuingAccountId)
            // The program travels as its string value rather than as the object itself, and is
            // parsed back with LoyaltyProgram.valueOf in onCreate and getLoyaltyProgram.
            intent.putExtra(LOYALTY_PROGRAM_EXTRA, loyaltyProgram.value)
            return intent
        }
    }

    @Suppress("JoinDeclarationAndAssignment")
    private lateinit var views: AppBarLinearBinding

    @Suppress("JoinDeclarationAndAssignment")
    private lateinit var errorHandler: ErrorHandler

    private lateinit var presenter: LoyaltyPaySettingsPresenter
    /**
     * Both rows are kept as fields because the presenter callbacks update them after onCreate has
     * returned.
     */
    private lateinit var settingItemOfferCreation: SettingItemView
    private lateinit var settingItemNotifications: SettingItemView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setupToolbar and setupSettingItems, which read
        // views.toolbar and add rows to views.contentLayout.
        views = DataBindingUtil.setContentView(this, R.layout.scd_layout_loyaltypay_settings)
        errorHandler = ErrorHandler.create(this)

        val issuingAccountId = intent.getStringExtra(ISSUING_ACCOUNT_ID_EXTRA)
        val loyaltyProgramString = intent.getStringExtra(LOYALTY_PROGRAM_EXTRA)

        // If either extra is missing, the screen closes before the presenter is created, which is
        // why onDestroy checks whether it was initialized.
        if (issuingAccountId == null || loyaltyProgramString == null) {
            finish()
            return
        }

        val loyaltyProgram = LoyaltyProgram.valueOf(loyaltyProgramString)

        setupToolbar(views.toolbar, loyaltyProgram)
        setupSettingItems(loyaltyProgram)
        // The rows are built before the presenter is attached because every view callback touches
        // the lateinit row fields, which would throw if they were still unset.
        presenter = LoyaltyPaySettingsPresenterFactory.createPresenter(TextValue.create(issuingAccountId))
        presenter.attach(this)
    }

    /**
     * The Up arrow only closes this activity and does not build a parent back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onDestroy() {
        // The presenter is not created when the activity finishes early because of missing extras
        if (::presenter.isInitialized) {
            presenter.detach()
        }
        super.onDestroy()
    }

    /**
     * When loyalty is inactive, the notifications switch is not rebound and its row is hidden. For
     * example, setToggles(false, true) leaves offer creation off and the notifications row GONE.
     */
    override fun setToggles(isLoyaltyActive: Boolean, isNotificationActive: Boolean) {
        if (isLoyaltyActive) {
            bindOfferCreationSwitch(true)
            setNotificationsVisible(true)
            bindNotificationsSwitch(isNotificationActive)
        } else {
            bindOfferCreationSwitch(false)
            setNotificationsVisible(false)
        }
    }

    /**
     * Called after offer creation was switched on. reset clears the loading state, and the
     * notifications switch is rebound to the current server value now that its row is visible
     * again.
     */
    override fun showOfferCreationEnabled(isNotificationActive: Boolean) {
        settingItemOfferCreation.reset()
        bindOfferCreationSwitch(true)
        bindNotificationsSwitch(isNotificationActive)
    }

    override fun showOfferCreationLoading() {
        settingItemOfferCreation.showLoading()
    }

    /**
     * Enabling failed, so the switch returns to off, which also hides the notifications row
     * through bindOfferCreationSwitch.
     */
    override fun showOfferCreationEnableError(exception: CoreException) {
        settingItemOfferCreation.reset()
        bindOfferCreationSwitch(false)
        errorHandler.handle(exception)
    }

    override fun showOfferCreationDisabled() {
        settingItemOfferCreation.reset()
        bindOfferCreationSwitch(false)
    }

    /**
     * Turning offer creation off failed, so the switch is put back to on before the error is
     * shown.
     */
    override fun showOfferCreationError(exception: CoreException) {
        settingItemOfferCreation.reset()
        bindOfferCreationSwitch(true)
        errorHandler.handle(exception)
    }

    override fun showNotificationsEnabled() {
        settingItemNotifications.reset()
        bindNotificationsSwitch(true)
    }

    override fun showNotificationsLoading() {
        settingItemNotifications.showLoading()
    }

    override fun showNotificationsEnableError(exception: CoreException) {
        settingItemNotifications.reset()
        bindNotificationsSwitch(false)
        errorHandler.handle(exception)
    }

    override fun showNotificationsDisabled() {
        settingItemNotifications.reset()
        bindNotificationsSwitch(false)
    }

    /**
     * Disabling notifications failed, so the switch returns to on.
     */
    override fun showNotificationsDisableError(exception: CoreException) {
        settingItemNotifications.reset()
        bindNotificationsSwitch(true)
        errorHandler.handle(exception)
    }

    /**
     * After a general error both rows are greyed out, so no more toggle requests can be sent from
     * this screen.
     */
    override fun showError(exception: CoreException) {
        errorHandler.handle(exception)
        settingItemOfferCreation.setItemEnabled(false)
        settingItemNotifications.setItemEnabled(false)
    }

    private fun setupToolbar(toolbar: Toolbar, loyaltyProgram: LoyaltyProgram) {
        toolbar.title = LoyaltyPaySettingsResources.INSTANCE.getTitle(this, loyaltyProgram)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    private fun setupSettingItems(loyaltyProgram: LoyaltyProgram) {
        val inflater = layoutInflater

        // Rows are appended to contentLayout in this order: offer creation, notifications, about,
        // terms.
        settingItemOfferCreation = SettingItemView.create(
            inflater,
                views.contentLayout,
            SettingItemViewModel.builder()
                .setTitle(LoyaltyPaySettingsResources.INSTANCE.getReceiveOffersResId(loyaltyProgram))
                .setDescription(R.string.scd_loyaltyPay_settingsScreen_receiveOffers_description_text)
                .build()
        )
        addSettingItem(views.contentLayout, settingItemOfferCreation.rootView)

        settingItemNotifications = SettingItemView.create(
            inflater,
                views.contentLayout,
            SettingItemViewModel.builder()
                .setTitle(R.string.scd_loyaltyPay_settingsScreen_receiveNotifications_label_text)
                .setDescription(R.string.scd_loyaltyPay_settingsScreen_receiveNotifications_description_text)
                .build()
        )
        addSettingItem(views.contentLayout, settingItemNotifications.rootView)

        val about = SettingItemView.create(
            inflater,
                views.contentLayout,
            SettingItemViewModel.builder()
                .setTitle(LoyaltyPaySettingsResources.INSTANCE.getAboutLabelResId(loyaltyProgram))
                .build()
        )
        addSettingItem(views.contentLayout, about.rootView)

        about.showArrowIcon()
        // This re-reads the program from the intent. It cannot be null here because onCreate has
        // already returned early when the extra was missing.
        val programExtra = getLoyaltyProgram()
        programExtra?.let { program ->
            about.setRootClickListener { openLoyaltyProgramDetails(program) }
        }

        val terms = SettingItemView.create(
            inflater,
                views.contentLayout,
            SettingItemViewModel.builder()
                .setTitle(LoyaltyPaySettingsResources.INSTANCE.getTermsOfUseLabelResId(loyaltyProgram))
                .build()
        )
        addSettingItem(views.contentLayout, terms.rootView)

        terms.showArrowIcon()
        // Unlike the about row, this row uses the loyaltyProgram parameter directly.
        terms.setRootClickListener { showLoyaltyProgramInfo(loyaltyProgram) }
    }

    private fun addSettingItem(layout: LinearLayout, view: View) {
        // The cast throws if the inflated row does not carry LinearLayout.LayoutParams. The margin
        // is changed on the params object before addView, so the layout uses it.
        val params = view.layoutParams as LinearLayout.LayoutParams
        params.topMargin = resources.getDimensionPixelSize(R.dimen.tpmw_spacing_16)
        layout.addView(view)
    }

    private fun setNotificationsVisible(show: Boolean) {
        val root = settingItemNotifications.rootView
        // GONE is used instead of INVISIBLE so the rows below move up and leave no empty gap.
        root.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * The listener captures isOn at bind time: tapping a switch that is on asks the presenter to
     * disable, and tapping one that is off asks it to enable. The switch only shows its new state
     * once a result callback rebinds it.
     */
    private fun bindOfferCreationSwitch(isOn: Boolean) {
        settingItemOfferCreation.showSwitch(isOn) {
            if (isOn) {
                presenter.disableOfferCreation()
            } else {
                presenter.enableOfferCreation()
            }
        }
        // Every rebind of the offer switch also shows or hides the notifications row, so that row
        // is visible exactly while offer creation is on.
        setNotificationsVisible(isOn)
    }

    /**
     * This follows the same rule as bindOfferCreationSwitch, but it leaves the visibility of other
     * rows unchanged.
     */
    private fun bindNotificationsSwitch(isOn: Boolean) {
        settingItemNotifications.showSwitch(isOn) {
            if (isOn) {
                presenter.disableNotifications()
            } else {
                presenter.enableNotifications()
            }
        }
    }

    private fun openLoyaltyProgramDetails(loyaltyProgram: LoyaltyProgram) {
        startActivity(TutorialIntentFactory.INSTANCE.createIntent(this, loyaltyProgram))
    }

    private fun showLoyaltyProgramInfo(loyaltyProgram: LoyaltyProgram) {
        // The terms of use are opened in a Custom Tab at the program-specific URL that
        // LoyaltyPaySettingsResources supplies.
        val config = CustomTabsHelper.Config(
            LoyaltyPaySettingsResources.INSTANCE.getTermsOfUseUrl(this, loyaltyProgram),
            0
        )

        CustomTabsHelper.launch(this, config)
    }

    /**
     * Returns null when the extra is absent, otherwise the program parsed with
     * LoyaltyProgram.valueOf.
     */
    private fun getLoyaltyProgram(): LoyaltyProgram? {
        val extra = intent.getStringExtra(LOYALTY_PROGRAM_EXTRA)
        return extra?.let { LoyaltyProgram.valueOf(it) }
    }
}
