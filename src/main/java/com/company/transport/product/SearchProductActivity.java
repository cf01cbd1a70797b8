/*
 * Lets the user pick a from and a to region, then either searches cargo sources or capacities page
 * by page, or, when opened from a manage list, returns the route to the caller. initViewModel
 * reads the from and theme extras, loads cities into codeConvert and binds the productList and
 * transportList results to their adapters. initViews reads theme, from and positionViewModel, so
 * it depends on initViewModel having run first. The region pickers fill tx_from and tx_to through
 * onActivityResult, and search turns those comma-joined names into codes. The page on the view
 * model is shared by onSearch, the refresh listeners and the result callbacks.
 */
package com.company.transport.product;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.company.core.activity.BaseActivity;
import app.ui.ResultItemView;
import app.ui.util.SharedPreferencesUtils;
import com.company.core.util.ToastUtilsKt;
import app.ui.util.ViewUtilsKt;
import com.company.transport.R;
import app.transport.manage.ProductAdapter;
import app.transport.manage.TransportAdapter;
import app.city.CityListSetter;
import app.city.CityViewModel;
import app.city.CodeConvert;
import app.city.LocationSearchViewModel;
import app.transport.dialog.DialogSearchWay;
import com.company.transport.component.SearchWayItemClickAction;

import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.binding.OnClickById;
import app.util.CommonUtilKt;
import com.company.transport.city.CityActivity;
import kotlin.text.StringsKt;
import transport.product.ProductViewModel;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class SearchProductActivity extends BaseActivity {
   public static final int defaultIndex = 0;
   /**
    * The value "manage" hides the result list and makes onSearch return the route instead of
    * searching.
    */
   public String from = "";
   /**
    * "blue" attaches the product adapter; "orange" attaches the transport adapter with orange
    * styling and makes search query transports.
    */
   public String theme = "";
   public LocationSearchViewModel positionViewModel;
   public CityViewModel cityViewModel;
   public ProductViewModel productViewModel;
   /**
    * Handed to CityListSetter when the cities load, and used for every conversion from region
    * names to codes in this activity.
    */
   public final CodeConvert codeConvert = new CodeConvert();
   public DialogSearchWay dialogSearchWay;
   public ProductAdapter productAdapter;
   public TransportAdapter transportAdapter;

   @Override
   public void initViewModel() {
      String fromExtra = this.getIntent().getStringExtra("from");
      // Both extras are required; a missing one throws NullPointerException here.
      Intrinsics.checkNotNull(fromExtra);
      this.from = fromExtra;
      String themeExtra = this.getIntent().getStringExtra("theme");
      Intrinsics.checkNotNull(themeExtra);
      this.theme = themeExtra;
      LocationSearchViewModel positionVM = new ViewModelProvider(this).get(LocationSearchViewModel.class);
      this.positionViewModel = positionVM;
      CityViewModel cityVM = new ViewModelProvider(this).get(CityViewModel.class);
      this.cityViewModel = cityVM;
      cityVM.loadCities(new CityListSetter(this.codeConvert));
      ProductViewModel productVM = new ViewModelProvider(this).get(ProductViewModel.class);
      this.productViewModel = productVM;
      // On page 1, a non-empty list replaces the adapter's items, and an empty list clears them
      // and shows the blank view. On later pages, results are appended, and an empty page leaves
      // the list unchanged; for example, page 2 with 0 items adds nothing. In every case both the
      // refresh indicator and the load-more indicator are stopped.
      CommonUtilKt.bindSuccess(this.getProductViewModel().productList, products -> {
         ToastUtilsKt.log(CommonUtilKt.toJson2(products));
         ((TextView)SearchProductActivity.this.findViewById(R.id.tx_result)).setVisibility(View.VISIBLE);
         if (SearchProductActivity.this.getProductViewModel().page == 1) {
            if (!products.isEmpty()) {
               SearchProductActivity.this.getProductAdapter().setList(products);
            } else {
               SearchProductActivity.this.getProductAdapter().setNewInstance(null);
               SearchProductActivity.this.getProductAdapter().setEmptyView(SearchProductActivity.this.blank());
            }
         } else {
            if (!products.isEmpty()) {
               SearchProductActivity.this.getProductAdapter().addData(products);
            }
         }

         ((SmartRefreshLayout)SearchProductActivity.this.findViewById(R.id.ly_refresh)).finishRefresh();
         ((SmartRefreshLayout)SearchProductActivity.this.findViewById(R.id.ly_refresh)).finishLoadMore();
         return Unit.INSTANCE;
      });
      // Follows the same page rule as productList, applied to the transport adapter used by the
      // orange theme.
      CommonUtilKt.bindSuccess(this.getProductViewModel().transportList, transports -> {
         ToastUtilsKt.log(CommonUtilKt.toJson2(transports));
         ((TextView)SearchProductActivity.this.findViewById(R.id.tx_result)).setVisibility(View.VISIBLE);
         if (SearchProductActivity.this.getProductViewModel().page == 1) {
            if (!transports.isEmpty()) {
               SearchProductActivity.this.getTransportAdapter().setList(transports);
            } else {
               SearchProductActivity.this.getTransportAdapter().setNewInstance(null);
               SearchProductActivity.this.getTransportAdapter().setEmptyView(SearchProductActivity.this.blank());
            }
         } else {
            if (!transports.isEmpty()) {
               SearchProductActivity.this.getTransportAdapter().addData(transports);
            }
         }

         ((SmartRefreshLayout)SearchProductActivity.this.findViewById(R.id.ly_refresh)).finishRefresh();
         ((SmartRefreshLayout)SearchProductActivity.this.findViewById(R.id.ly_refresh)).finishLoadMore();
         return Unit.INSTANCE;
      });
   }

   @Override
   public void initViews() {
      ((TextView)this.findViewById(R.id.tx_result)).setVisibility(View.INVISIBLE);
      ((SmartRefreshLayout)this.findViewById(R.id.ly_refresh)).setRefreshHeader(new ClassicsHeader(this));
      // A manage caller only needs the route fields, so the result text and the list are hidden.
      if (Intrinsics.areEqual(this.from, "manage")) {
         ((TextView)this.findViewById(R.id.tx_result)).setVisibility(View.GONE);
         ((SmartRefreshLayout)this.findViewById(R.id.ly_refresh)).setVisibility(View.GONE);
      }

      // Both adapters are always created, so both getters return a value after this point, even
      // though at most one adapter is attached to rv_content.
      this.productAdapter = new ProductAdapter();
      this.transportAdapter = new TransportAdapter();
      if (Intrinsics.areEqual(this.theme, "blue")) {
         ((RecyclerView)this.findViewById(R.id.rv_content)).setAdapter(this.getProductAdapter());
      }

      if (Intrinsics.areEqual(this.theme, "orange")) {
         ((RecyclerView)this.findViewById(R.id.rv_content)).setAdapter(this.getTransportAdapter());
         ((ImageView)this.findViewById(R.id.im_z)).setBackgroundResource(R.drawable.z_orange);
         ((Button)this.findViewById(R.id.bn_confirm)).setBackgroundResource(R.drawable.bk_orange_corner4);
      }

      DialogSearchWay searchDialog = new DialogSearchWay(this);
      this.dialogSearchWay = searchDialog;
      // Throws UninitializedPropertyAccessException if initViewModel has not set positionViewModel
      // yet.
      if (this.positionViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("positionViewModel");
      }

      // The dialog's views are injected first, because the click listener and the history items
      // below use them.
      ViewUtilsKt.injectViews(searchDialog, searchDialog.bottomDialog.contentView);
      searchDialog.bottomDialog.setItemClickListener(new SearchWayItemClickAction(searchDialog));
      // search history is stored as a comma-separated preference
      SharedPreferencesUtils prefs = (SharedPreferencesUtils)searchDialog.prefs.getValue();
      String history = prefs.getSearchHistory();
      // A missing or empty history hides the history section. Otherwise each comma-separated entry
      // gets its own item; for example, "r1,r2" produces two ResultItemViews.
      if (history == null || history.length() == 0) {
         searchDialog.ly_history.setVisibility(View.GONE);
      } else {
         Iterator iterator = StringsKt.split(history, new String[]{","}, false, 0).iterator();
         while (iterator.hasNext()) {
            String item = (String)iterator.next();
            ResultItemView itemView = new ResultItemView(searchDialog.context, "blue");
            itemView.setText(item);
            searchDialog.history_container.addView(itemView);
         }
      }

      // Called after the history items exist; remember calls it again after it rebuilds them.
      searchDialog.setupViews();
      // Pulling down searches page 1 again, pulling up the next page.
      ((SmartRefreshLayout)this.findViewById(R.id.ly_refresh)).setOnRefreshListener(layout -> {
         // Resetting page to 1 makes the result callbacks replace the list instead of appending to
         // it.
         this.getProductViewModel().page = 1;
         this.search();
      });
      ((SmartRefreshLayout)this.findViewById(R.id.ly_refresh)).setOnLoadMoreListener(layout -> {
         // page is incremented before search runs, so search reads the new value; for example,
         // pulling up after page 1 requests page 2.
         this.getProductViewModel().page++;
         this.search();
      });
   }

   /** The place picker for the from (request 0) or the to (request 1); it answers 1003 with names and codes. */
   private void pickCity(int requestCode, TextView place) {
      Intent intent = new Intent(this, CityActivity.class);
      String names = place.getText().toString();
      // An empty field opens the picker with no extras. Otherwise the current names go along with
      // commas turned into spaces, for example "A,B" is sent as "A B", together with their codes.
      if (names.length() > 0) {
         intent.putExtra("names", names.replace(",", " "));
         intent.putExtra("codes", this.codeConvert.toCodes(names));
      }
      this.startActivityForResult(intent, requestCode);
   }

   @OnClickById(id = "tx_from")
   public void onFrom() {
      this.pickCity(0, (TextView)this.findViewById(R.id.tx_from));
   }

   @OnClickById(id = "tx_to")
   public void onTo() {
      this.pickCity(1, (TextView)this.findViewById(R.id.tx_to));
   }

   /**
    * Searches the route (blue: cargo sources, orange: capacities) from page 1 and keeps it in the
    * history; from a manage list the route goes back to it (result 204) instead.
    */
   @OnClickById(id = "bn_confirm")
   public void onSearch() {
      String fromNames = ((TextView)this.findViewById(R.id.tx_from)).getText().toString();
      String toNames = ((TextView)this.findViewById(R.id.tx_to)).getText().toString();
      // For a manage caller, returns the names and codes of both ends with result code 204 and
      // closes, without searching or saving history.
      if (Intrinsics.areEqual(this.from, "manage")) {
         Intent data = new Intent();
         data.putExtra("loadAddressName", fromNames);
         data.putExtra("unloadAddressName", toNames);
         data.putExtra("loadAddress", this.codeConvert.toCodes(fromNames));
         data.putExtra("unloadAddress", this.codeConvert.toCodes(toNames));
         this.setResult(204, data);
         this.finish();
         return;
      }
      this.remember(fromNames, toNames);
      // Starting again at page 1 makes the list callbacks replace the results rather than append.
      this.getProductViewModel().page = 1;
      this.search();
   }

   /** Searches page [ProductViewModel.page] of the route shown, by region codes ("" is anywhere). */
   public final void search() {
      // Both ends are converted on every search, including load-more, so the fields' current text
      // is used.
      String load = this.codeConvert.toCodes(((TextView)this.findViewById(R.id.tx_from)).getText().toString());
      String unload = this.codeConvert.toCodes(((TextView)this.findViewById(R.id.tx_to)).getText().toString());
      // Only the orange theme searches transports; every other theme value searches products.
      if (Intrinsics.areEqual(this.theme, "orange")) {
         this.getProductViewModel().searchTransport(load, unload);
      } else {
         this.getProductViewModel().searchProduct(load, unload);
      }
   }

   /** Puts the route first in the search history (at most ten, each once) and in the history dialog. */
   private void remember(String fromNames, String toNames) {
      // Nothing is stored when both ends are empty; a route with only one end filled is still
      // stored.
      if (fromNames.length() == 0 && toNames.length() == 0) {
         return;
      }
      // Commas inside names become spaces, so commas only separate history entries. For example,
      // from "A,B" to "C" gives "A B" + SEPARATOR + "C".
      String route = fromNames.replace(",", " ") + SearchWayItemClickAction.SEPARATOR + toNames.replace(",", " ");
      SharedPreferencesUtils prefs = (SharedPreferencesUtils)this.dialogSearchWay.prefs.getValue();
      java.util.List<String> routes = new java.util.ArrayList<>();
      routes.add(route);
      // The new route goes first, then the old entries in their order, skipping empty ones and
      // copies of the route, up to ten in total. For example, a new route R over "X,R,Y" is stored
      // as "R,X,Y".
      for (String old : StringsKt.split(prefs.getSearchHistory(), new String[]{","}, false, 0)) {
         if (old.length() > 0 && !old.equals(route) && routes.size() < 10) {
            routes.add(old);
         }
      }
      prefs.setSearchHistory(String.join(",", routes));
      // The history views are rebuilt from the stored list, so they always match it in content and
      // order.
      this.dialogSearchWay.history_container.removeAllViews();
      for (String item : routes) {
         ResultItemView itemView = new ResultItemView(this, "blue");
         itemView.setText(item);
         this.dialogSearchWay.history_container.addView(itemView);
      }
      this.dialogSearchWay.ly_history.setVisibility(View.VISIBLE);
      this.dialogSearchWay.setupViews();
   }

   /** The search history (DialogSearchWay). */
   @OnClickById(id = "bn_history")
   public void onHistory() {
      this.dialogSearchWay.show();
   }

   @OnClickById(id = "bn_back")
   public void onBack() {
      this.finish();
   }

   public SearchProductActivity() {
      super(R.layout.activity_search_way);
   }

   /**
    * Builds the empty-state view inside ly_refresh; both result callbacks use it when page 1 comes
    * back empty.
    */
   public final View blank() {
      SmartRefreshLayout layout = (SmartRefreshLayout)this.findViewById(R.id.ly_refresh);
      View blankView = ViewUtilsKt.createBlankView(layout, this, R.drawable.ic_none_order, 150.0F, 174.0F, false);
      return blankView;
   }

   public final ProductAdapter getProductAdapter() {
      ProductAdapter adapter = this.productAdapter;
      // Throws UninitializedPropertyAccessException if called before initViews has created the
      // adapter.
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
      }

      return adapter;
   }

   public final ProductViewModel getProductViewModel() {
      ProductViewModel viewModel = this.productViewModel;
      // Throws UninitializedPropertyAccessException if called before initViewModel has set the
      // view model.
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("productViewModel");
      }

      return viewModel;
   }

   public final TransportAdapter getTransportAdapter() {
      TransportAdapter adapter = this.transportAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("transportAdapter");
      }

      return adapter;
   }

   @Override
   public void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // Only result 1003 from the region picker is handled; request 0 fills tx_from and request 1
      // fills tx_to.
      if (resultCode == 1003) {
         String names = data == null ? null : data.getStringExtra("names");
         // Both names and codes must be present, or NullPointerException is thrown.
         Intrinsics.checkNotNull(names);
         String codes = data == null ? null : data.getStringExtra("codes");
         Intrinsics.checkNotNull(codes);
         // The picker returns space-separated names, which are shown comma-joined, for example "A
         // B" becomes "A,B"; this is the form that toCodes and remember read.
         String showName = StringsKt.replace(StringsKt.replace(names, " ", ",", false), " ", ",", false);
         if (requestCode == 0) {
            ((TextView)this.findViewById(R.id.tx_from)).setText(showName);
         }

         if (requestCode == 1) {
            ((TextView)this.findViewById(R.id.tx_to)).setText(showName);
         }
      }

   }
}
