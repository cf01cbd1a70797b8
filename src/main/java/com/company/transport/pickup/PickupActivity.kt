package com.company.transport.pickup

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.binding.MarkerMethod
import app.binding.OnClickById
import app.binding.RefreshListActivity
import app.transport.manage.PickupAdapter
import app.ui.util.createBlankView
import com.company.transport.R
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import h.e.c.pickup.PickupSearchListener
import h.e.c.pickup.PickupViewModel
import h.e.c.pickup.searchListCoroutine
import kotlinx.coroutines.launch

/** 提货管理: the company's pickups, paged and searched; a row opens its detail (PickupMoreActivity). */
class PickupActivity : RefreshListActivity<PickupAdapter, JsonObject>(R.layout.activity_pickup) {
    lateinit var pickupViewModel: PickupViewModel

    override fun initViewModel() {
        super.initViewModel()
        pickupViewModel = ViewModelProvider(this)[PickupViewModel::class.java]
        findViewById<EditText>(R.id.et_search).setOnEditorActionListener(PickupSearchListener(this))
    }

    override fun initViews() {
        findViewById<TextView>(R.id.tx_title).text = "提货管理"
    }

    override fun blankView(): View =
        createBlankView(findViewById(R.id.ly_refresh), this, R.drawable.ic_none_order, 150f, 174f, false)

    override fun recyclerView(): RecyclerView = findViewById(R.id.rv_content)

    override fun refreshLayout(): SmartRefreshLayout = findViewById(R.id.ly_refresh)

    /** Loads page [page] of the pickups whose serial number or places hold the text of the search box. */
    @MarkerMethod
    fun resetResults() {
        val keyword = findViewById<EditText>(R.id.et_search).text.toString()
        pickupViewModel.viewModelScope.launch {
            searchListCoroutine(pickupViewModel, page, pageSize, keyword) { reply ->
                loadSuccess(reply.data?.map { it.asJsonObject } ?: emptyList())
            }
        }
    }

    /** Ends a search: the box is free and empty again (its hint shows) and the whole list reloads from page 1. */
    fun showEmptyHint() {
        findViewById<EditText>(R.id.et_search).isEnabled = true
        findViewById<LinearLayout>(R.id.ly_result).removeAllViews()
        findViewById<EditText>(R.id.et_search).setText("")
        findViewById<LinearLayout>(R.id.ly_result).visibility = View.GONE
        page = 1
        resetResults()
    }

    @OnClickById(id = "bn_back")
    fun onBack() {
        finish()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
