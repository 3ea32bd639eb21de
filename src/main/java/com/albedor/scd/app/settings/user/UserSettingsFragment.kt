/*
 * Shows the user tab as a recycler list of section headers and clickable rows, and routes row taps
 * to other screens. On view creation it shows a login-data header and three fixed action rows,
 * attaches the presenter and asks it to load. The presenter answers through showUserData, which
 * rebuilds the list with user, phone, address and login sections, still followed by the same
 * action rows. Tapping the address row shows a dialog and asks the presenter, which answers
 * through showAddress or showError. The address row is kept in a field so refreshAddressIcon can
 * disable it in place after an update result or on resume.
 */
package com.albedor.scd.app.settings.user

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import com.albedor.scd.app.binding.RecyclerContainerBinding
import com.albedor.scd.app.config.ServiceLocator
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState
import com.albedor.scd.app.presentation.contactdata.model.AddressModel
import com.albedor.scd.app.presentation.contactdata.model.UserDataModel
import com.albedor.scd.app.presentation.customviews.recycler.ScdRecyclerView
import com.albedor.scd.app.presentation.iamweb.view.ScdIamWebActivity
import com.albedor.scd.app.presentation.logout.view.ScdAppRestartActivity
import com.albedor.scd.app.presentation.main.MainActivity
import com.albedor.scd.app.presentation.selfservices.infoscreens.ScdSelfServiceInfoActivity
import com.albedor.scd.app.presentation.selfservices.infoscreens.SelfServiceInfoState
import com.albedor.scd.app.presentation.selfservices.updateaddress.view.ScdUpdateAddressActivity
import com.albedor.scd.app.core.base.BaseBindingFragment
import com.albedor.scd.app.core.base.ItemAdapter
import com.albedor.scd.app.core.user.ContactDataPresenter
import com.albedor.scd.app.core.user.ContactDataView
import com.albedor.scd.app.core.user.factory.ContactDataPresenterFactory
import com.albedor.scd.app.dashboard.items.UserTabAction
import com.albedor.scd.app.dashboard.items.UserTabActionListener
import com.albedor.scd.app.dashboard.items.UserTabClickableItemModel
import com.albedor.scd.app.dashboard.items.UserTabHeaderItemModel
import com.albedor.scd.app.core.util.TextUtilsKt.joinNonNull
import com.albedor.tpmw.authentication.app.presentation.appauthentication.settings.view.AppAuthenticationSettingsActivity
import com.albedor.tpmw.core.app.presentation.util.WindowInsetsUtils
import com.swisscard.prod.R
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Fragment displaying user settings and account information.
 */
class UserSettingsFragment : BaseBindingFragment<RecyclerContainerBinding>(), ContactDataView {

    private val logger: Logger by lazy { LoggerFactory.getLogger(javaClass) }
    /**
     * Created on first access, which is attach in onViewCreated; it lives with the fragment, so
     * the same presenter is re-attached when the view is recreated.
     */
    private val presenter: ContactDataPresenter by lazy {
        ContactDataPresenterFactory.INSTANCE.create()
    }

    /**
     * Every row builder captures the current value of this field, so onViewCreated assigns it
     * before building any rows.
     */
    private var actionListener: UserTabActionListener? = null
    /**
     * Latest address row built by createAddressItem; null until showUserData has run once.
     * refreshAddressIcon changes its observable fields in place.
     */
    private var addressItem: UserTabClickableItemModel? = null

    override fun getLayoutId(): Int = R.layout.scd_tpmw_fragment_user

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        actionListener = createActionListener()
        // Placeholder content shown until the presenter delivers user data.
        setItems(
            listOf(
                createSectionHeader(getString(R.string.scd_userScreen_loginDataSection_titleLabel_text))
            )
        )
        // Attach comes before loadInitialData so the presenter's callbacks can reach this view.
        presenter.attach(this)
        presenter.loadInitialData()
        WindowInsetsUtils.applyStatusBarPadding(view)
    }

    /**
     * Replaces the whole recycler content, always appending the three action rows after the given
     * items.
     */
    private fun setItems(items: List<ScdRecyclerView.ModelWrapper>) {
        val allItems = items + createActionItems()
        getBinding().recyclerView.setModelWrappers(*allItems.toTypedArray())
    }

    @Suppress("DEPRECATION")
    override fun onResume() {
        super.onResume()
        // A host other than MainActivity yields null, and the check below fails, so nothing
        // happens.
        val activity = activity as? MainActivity
        if (activity?.tabsEnabled == true) {
            // Resetting the flag consumes it, so one raised flag triggers only one refresh.
            activity.tabsEnabled = false
            refreshAddressIcon()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the update-address screen refreshes the row; a cancelled
        // result leaves it unchanged.
        if (requestCode == REQ_CODE_UPDATE_CONTACT_DATA && resultCode == Activity.RESULT_OK) {
            refreshAddressIcon()
        }
    }

    override fun showUserData(userDataModel: UserDataModel) {
        setItems(createSectionItems(userDataModel))
    }

    /**
     * Dismisses the dialog that showAddressFromMain shows before asking the presenter.
     */
    override fun showAddress(userDataModel: UserDataModel) {
        (activity as? MainActivity)?.dismissDialog()

        if (userDataModel.canUpdate) {
            @Suppress("DEPRECATION")
            startActivityForResult(ScdUpdateAddressActivity.createIntent(requireContext()), REQ_CODE_UPDATE_CONTACT_DATA)
        } else {
            openUpdateAddressUnavailable()
        }
    }

    /**
     * On failure the dialog is closed and the list stays as it was.
     */
    override fun showError(errorState: ErrorState) {
        (activity as? MainActivity)?.dismissDialog()
        logger.error("Contact data request failed for user tab.")
    }

    override fun onDestroyView() {
        // Detaches before the view goes away so no callback touches a destroyed binding.
        presenter.detach()
        super.onDestroyView()
    }

    /**
     * Builds one multi-line string from the five address fields, joined with a newline.
     */
    private fun formatAddress(model: AddressModel): String {
        return joinNonNull(
            arrayOf(
                model.addressLine1,
                model.addressLine2,
                model.addressLine3,
                model.zipAndCity,
                model.countryName
            ),
            "\n",
            true
        )
    }

    /**
     * Full list of four sections; the user and phone rows have no action. The login-data header
     * appears again here because setItems replaces the placeholder list.
     */
    private fun createSectionItems(userDataModel: UserDataModel): List<ScdRecyclerView.ModelWrapper> =
        listOf(
            createSectionHeader(getString(R.string.scd_userScreen_userSection_titleLabel_text)),
            createActionItem(
                title = userDataModel.names,
                startIconResource = R.drawable.scd_ic_user
            ),
            createSectionHeader(getString(R.string.scd_userScreen_phoneSection_titleLabel_text)),
            createActionItem(
                title = userDataModel.phone,
                startIconResource = R.drawable.scd_ic_phone
            ),
            createSectionHeader(getString(R.string.scd_userScreen_addressSection_titleLabel_text)),
            createAddressItem(userDataModel),
            createSectionHeader(getString(R.string.scd_userScreen_loginDataSection_titleLabel_text)),
            createActionItem(
                title = getString(R.string.scd_userScreen_loginSection_usernameItem_titleLabel_text),
                subtitle = userDataModel.username,
                startIconResource = R.drawable.scd_ic_user
            )
        )

    /**
     * Three rows with actions, added at the end of every list; only logout has a subtitle.
     */
    private fun createActionItems(): List<ScdRecyclerView.ModelWrapper> =
        listOf(
            createActionItem(
                action = UserTabAction.BIOMETRY,
                title = getString(R.string.scd_userScreen_biometry_titleLabel_text),
                startIconResource = R.drawable.scd_ic_biometry
            ),
            createActionItem(
                action = UserTabAction.CHANGE_PASSWORD,
                title = getString(R.string.scd_userScreen_changePassword_titleLabel_text),
                startIconResource = R.drawable.scd_ic_change_password
            ),
            createActionItem(
                action = UserTabAction.LOGOUT,
                title = getString(R.string.scd_userScreen_logout_titleLabel_text),
                startIconResource = R.drawable.scd_ic_logout,
                subtitle = getString(R.string.scd_userScreen_logout_subtitleLabel_text)
            )
        )

    private fun createAddressItem(userDataModel: UserDataModel): ScdRecyclerView.ModelWrapper {
        // With the feature on, the address is clickable; it is shown disabled when it cannot be updated.
        val isFeatureEnabled = isUpdateAddressEnabled()
        // Feature off: enabled, no action. Feature on with canUpdate true: enabled with action
        // ADDRESS. Feature on with canUpdate false: disabled with action ADDRESS and the info
        // icon.
        val isEnabled = !isFeatureEnabled || userDataModel.canUpdate
        val endIconResource = if (isEnabled) 0 else R.drawable.scd_ic_info_disabled

        // The icon and enabled state are observables so refreshAddressIcon can change the shown
        // row without rebuilding the list.
        addressItem = UserTabClickableItemModel(
            UserTabAction.ADDRESS.takeIf { isFeatureEnabled },
            R.drawable.scd_ic_address,
            endIconResource.let { ObservableInt(it) },
            formatAddress(userDataModel.currentAddressModel),
            "",
            ObservableBoolean(isEnabled)
        )

        // The field was assigned just above, so the non-null assertion holds here.
        return ScdRecyclerView.ModelWrapper(arrayOf<ItemAdapter.Item>(addressItem!!), actionListener)
    }

    /**
     * Headers get a null listener, unlike clickable rows.
     */
    private fun createSectionHeader(title: String) =
        ScdRecyclerView.ModelWrapper(arrayOf<ItemAdapter.Item>(UserTabHeaderItemModel(title)), null)

    /**
     * Each call gets its own enabled ObservableBoolean defaulting to true; rows built here have no
     * end icon unless one is passed.
     */
    private fun createActionItem(
        action: UserTabAction? = null,
        title: String,
        subtitle: String = "",
        startIconResource: Int,
        endIconResource: ObservableInt? = null,
        enabled: ObservableBoolean = ObservableBoolean(true)
    ) = ScdRecyclerView.ModelWrapper(
        arrayOf<ItemAdapter.Item>(
            UserTabClickableItemModel(
                action,
                startIconResource,
                endIconResource,
                title,
                subtitle,
                enabled
            )
        ),
        actionListener
    )

    /**
     * Values not listed, including a null action, fall through to the empty else branch.
     */
    private fun createActionListener() = UserTabActionListener { action ->
        when (action) {
            UserTabAction.ADDRESS -> showAddressFromMain()
            UserTabAction.CHANGE_PASSWORD -> openChangePasswordWeb()
            UserTabAction.BIOMETRY -> openActivity(AppAuthenticationSettingsActivity::class.java)
            UserTabAction.LOGOUT -> openActivity(ScdAppRestartActivity::class.java)
            else -> {}
        }
    }

    private fun openActivity(activityClass: Class<*>) {
        startActivity(Intent(requireContext(), activityClass))
    }

    private fun openChangePasswordWeb() {
        // The web screen is configured with a next-step string that selects the change-password
        // flow.
        val config = ScdIamWebActivity.Config.newBuilder()
            .setNextStep("CHANGE_PASSWORD")
            .build()
        startActivity(ScdIamWebActivity.createIntent(activity, config))
    }

    private fun openUpdateAddressUnavailable() {
        startActivity(ScdSelfServiceInfoActivity.createIntent(requireContext(), SelfServiceInfoState.UpdateAddressUnavailable.INSTANCE))
    }

    private fun refreshAddressIcon() {
        // With the feature off, nothing changes. With no address row built yet, data is reloaded;
        // otherwise the row is disabled and gets the info icon, whatever canUpdate was.
        if (isUpdateAddressEnabled()) {
            val item = addressItem
            if (item == null) {
                presenter.loadInitialData()
            } else {
                item.enabled.set(false)
                item.endIconResource?.set(R.drawable.scd_ic_info_disabled)
            }
        }
    }

    private fun showAddressFromMain() {
        (activity as? MainActivity)?.showDialogOnce()
        presenter.onAddressClick()
    }

    /**
     * Read on every call, so createAddressItem and refreshAddressIcon can see different values.
     */
    private fun isUpdateAddressEnabled(): Boolean = ServiceLocator.getFeatureFlags().isUpdateAddressEnabled()

    companion object {
        // Links the startActivityForResult call in showAddress to the check in onActivityResult.
        private const val REQ_CODE_UPDATE_CONTACT_DATA = 1432
    }
}
