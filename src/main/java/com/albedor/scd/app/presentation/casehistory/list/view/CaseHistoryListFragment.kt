/*
 * Android fragment acting as the view for a case-history presenter. It builds and attaches the
 * presenter in onViewCreated, asks it to load in onStart and detaches it in onDestroyView. The
 * presenter answers through setItems, appendItems, showLoading and the error methods. An
 * EndlessScrollListener calls presenter.loadMore as the user scrolls; every delivery clears its
 * pending request and pauses it when hasMore is false, and showLoading resumes it. An optional
 * RefreshListener receives the refreshing flag; when none is set, showLoading hides both the list
 * and the empty state instead.
 */
package com.albedor.scd.app.presentation.casehistory.list.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.albedor.scd.app.binding.EmptyStateListBinding
import com.albedor.scd.app.core.base.BaseBindingFragment
import com.albedor.scd.app.core.base.EndlessScrollListener
import com.albedor.scd.app.casehistory.CaseHistoryPresenter
import com.albedor.scd.app.casehistory.di.CaseHistoryPresenterFactory
import com.albedor.scd.app.casehistory.CaseHistoryView
import com.albedor.scd.app.casehistory.ListItem
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ErrorState
import com.albedor.scd.app.presentation.basiccomponents.errorhandling.ScdErrorActivity
import com.albedor.scd.app.presentation.casehistory.details.view.ScdHistoryCaseDetailsActivity
import com.albedor.tpmw.core.app.presentation.error.ErrorHandler
import com.albedor.tpmw.core.common.TextValue
import com.albedor.tpmw.core.errors.CoreException
import com.swisscard.prod.R

/** Shows the paged list of SCD cases. */
class CaseHistoryListFragment : BaseBindingFragment<EmptyStateListBinding>(), CaseHistoryView {

    private lateinit var presenter: CaseHistoryPresenter
    private lateinit var adapter: CaseHistoryAdapter
    private lateinit var scrollListener: EndlessScrollListener

    override fun getLayoutId() = R.layout.scd_fragment_case_history

    private var refreshListener: RefreshListener? = null

    override fun setItems(items: List<ListItem>, hasMore: Boolean) {
        showContent(hasMore)
        adapter.setItems(items)
        refreshListener?.onRefresh(false)
    }

    override fun appendItems(items: List<ListItem>, hasMore: Boolean) {
        with(binding) {
            emptyState.visibility = View.GONE
            caseHistoryList.visibility = View.VISIBLE
        }
        showContent(hasMore)
        adapter.updateItems(items)
    }

    override fun showLoadingMore() {
        adapter.showProgress()
    }

    /**
     * Shared by setItems and appendItems. A false hasMore pauses the scroll listener so no further
     * loadMore fires until showLoading resumes it. clearLoadRequested runs whether or not it was
     * paused.
     */
    private fun showContent(hasMore: Boolean) {
        adapter.hideProgress()
        with(binding) {
            emptyState.visibility = View.GONE
            caseHistoryList.visibility = View.VISIBLE
        }
        if (!hasMore) {
            scrollListener.pause()
        }
        scrollListener.clearLoadRequested()
        refreshListener?.onRefresh(false)
    }

    override fun showNoMoreItems() {
        adapter.hideProgress()
        with(binding) {
            emptyState.visibility = View.VISIBLE
            caseHistoryList.visibility = View.GONE
        }
        refreshListener?.onRefresh(false)
    }

    override fun showSyncError(exception: CoreException) {
        showError(ErrorState.fromCode(exception.code))
    }

    override fun showLoading() {
        // onRefresh returns Unit, never null, so the elvis branch runs only when no refresh
        // listener is set. In that case both views are hidden while loading.
        refreshListener?.onRefresh(true) ?: with(binding) {
            emptyState.visibility = View.GONE
            caseHistoryList.visibility = View.GONE
        }
        // Undoes any pause left by an earlier showContent with hasMore false, so a reload can page
        // again.
        scrollListener.resume()
    }

    override fun showError(errorState: ErrorState) {
        // The error screen is started for a result under REQUEST_ERROR, so its outcome comes back
        // to this fragment.
        startActivityForResult(
            ScdErrorActivity.createIntent(
                context,
                errorState,
                R.drawable.scd_ic_img_error
            ),
            REQUEST_ERROR
        )
    }

    override fun showError(exception: CoreException) {
        ErrorHandler.create(binding.root.context).handle(exception)
        if (adapter.itemCount == 0) {
            // Nothing has been loaded yet, so fall back to the empty state
            showNoMoreItems()
        }
        refreshListener?.onRefresh(false)
    }

    override fun onStart() {
        super.onStart()
        // Because it sits in onStart, the load repeats each time the fragment becomes started
        // again, not only on first creation.
        presenter.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = CaseHistoryPresenterFactory.createPresenter().also {
            it.attach(this)
        }
        adapter = CaseHistoryAdapter(itemClickListener)
        with(binding) {
            caseHistoryList.adapter = adapter
            caseHistoryList.addItemDecoration(StickyHeaderDecoration(caseHistoryList, adapter))
            // The cast requires the list's layout manager to already be a LinearLayoutManager, or
            // it throws ClassCastException.
            scrollListener = EndlessScrollListener(caseHistoryList.layoutManager as LinearLayoutManager, {
                presenter.loadMore()
            }, 4)
            caseHistoryList.addOnScrollListener(scrollListener)
        }
    }

    override fun onDestroyView() {
        // Detaching before super, as the pair of attach in onViewCreated, stops presenter
        // callbacks from reaching a binding that is being torn down.
        presenter.detach()
        super.onDestroyView()
    }

    /**
     * A property initializer, so it exists from construction and is ready when onViewCreated
     * passes it to the adapter. Tapping a case opens its details screen with that case id.
     */
    private val itemClickListener = object: CaseClickListener {
        override fun onCaseClick(caseId: TextValue) {
            startActivity(ScdHistoryCaseDetailsActivity.createIntent(requireContext(), caseId))
        }
    }

    /**
     * Lets the fragment's owner ask for a reload; results arrive through the same view callbacks
     * and the RefreshListener.
     */
    fun reloadItems() {
        presenter.reload()
    }

    fun setRefreshListener(refreshListener: RefreshListener) {
        this.refreshListener = refreshListener
    }

    companion object {
        private const val REQUEST_ERROR = 1001

        fun newInstance(): CaseHistoryListFragment = CaseHistoryListFragment()
    }

    interface RefreshListener {
        fun onRefresh(isRefreshing: Boolean)
    }
}
