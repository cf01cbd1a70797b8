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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public final class SearchProductActivity extends BaseActivity {
   public static final int defaultIndex = 0;
   public String from = "";
   public String theme = "";
   public LocationSearchViewModel positionViewModel;
   public CityViewModel cityViewModel;
   public ProductViewModel productViewModel;
   public final CodeConvert codeConvert = new CodeConvert();
   public DialogSearchWay dialogSearchWay;
   public ProductAdapter productAdapter;
   public TransportAdapter transportAdapter;

   @Override
   public void initViewModel() {
      // The from and theme extras are both required; a missing one makes checkNotNull throw.
      String fromExtra = this.getIntent().getStringExtra("from");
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
      f.u.a.i(this.getProductViewModel().productList, products -> {
         ToastUtilsKt.log(f.u.a.G0(products));
         ((TextView)SearchProductActivity.this.findViewById(R.id.tx_result)).setVisibility(0);
         // On page 1 the list is replaced; an empty result clears it and shows the blank view
         // instead.
         if (SearchProductActivity.this.getProductViewModel().page == 1) {
            if (!products.isEmpty()) {
               SearchProductActivity.this.getProductAdapter().setDataList(products);
            } else {
               SearchProductActivity.this.getProductAdapter().setNewList(null);
               SearchProductActivity.this.getProductAdapter().setEmptyView(SearchProductActivity.this.blank());
            }
         } else {
            SearchProductActivity.this.getProductAdapter().clearData();
            if (!products.isEmpty()) {
               SearchProductActivity.this.getProductAdapter().addData(products);
            }
         }

         ((SmartRefreshLayout)SearchProductActivity.this.findViewById(R.id.ly_refresh)).p();
         ((SmartRefreshLayout)SearchProductActivity.this.findViewById(R.id.ly_refresh)).k();
         return Unit.INSTANCE;
      });
      f.u.a.i(this.getProductViewModel().transportList, transports -> {
         ToastUtilsKt.log(f.u.a.G0(transports));
         ((TextView)SearchProductActivity.this.findViewById(R.id.tx_result)).setVisibility(0);
         // Same page-1 handling as the product list, applied to the transport adapter.
         if (SearchProductActivity.this.getProductViewModel().page == 1) {
            if (!transports.isEmpty()) {
               SearchProductActivity.this.getTransportAdapter().setDataList(transports);
            } else {
               SearchProductActivity.this.getTransportAdapter().setNewList(null);
               SearchProductActivity.this.getTransportAdapter().setEmptyView(SearchProductActivity.this.blank());
            }
         } else {
            SearchProductActivity.this.getTransportAdapter().clearData();
            if (!transports.isEmpty()) {
               SearchProductActivity.this.getTransportAdapter().addData(transports);
            }
         }

         ((SmartRefreshLayout)SearchProductActivity.this.findViewById(R.id.ly_refresh)).p();
         ((SmartRefreshLayout)SearchProductActivity.this.findViewById(R.id.ly_refresh)).k();
         return Unit.INSTANCE;
      });
   }

   @Override
   public void initViews() {
      ((TextView)this.findViewById(R.id.tx_result)).setVisibility(4);
      ((SmartRefreshLayout)this.findViewById(R.id.ly_refresh)).B(new h.i.a.a.e.b_2(this));
      // From the manage screen the result label and refresh layout are set to GONE, so they take
      // no space, rather than merely hidden.
      if (Intrinsics.areEqual(this.from, "manage")) {
         ((TextView)this.findViewById(R.id.tx_result)).setVisibility(8);
         ((SmartRefreshLayout)this.findViewById(R.id.ly_refresh)).setVisibility(8);
      }

      // Both adapters are always created, because either list observer may call its getter, which
      // throws if the field is still null.
      this.productAdapter = new ProductAdapter();
      this.transportAdapter = new TransportAdapter();
      // The theme picks the adapter: blue shows products, orange shows transports with orange
      // styling; any other theme leaves the list without an adapter.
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
      // initViewModel must have run first, otherwise this throws
      // UninitializedPropertyAccessException.
      if (this.positionViewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("positionViewModel");
      }

      ViewUtilsKt.injectViews(searchDialog, searchDialog.bottomDialog.contentView);
      searchDialog.bottomDialog.setItemClickListener(new SearchWayItemClickAction(searchDialog));
      // search history is stored as a comma-separated preference
      SharedPreferencesUtils prefs = (SharedPreferencesUtils)searchDialog.prefs.getValue();
      String history = (String)prefs.historyDelegate.getValue(prefs, SharedPreferencesUtils.$$delegatedProperties[16]);
      if (history == null || history.length() == 0) {
         Intrinsics.throwUninitializedPropertyAccessException("ly_history");
      }

      Iterator iterator = b.d0.g_2.z(history, new String[]{","}, false, 0, 6).iterator();
      if (iterator.hasNext()) {
         String item = (String)iterator.next();
         new ResultItemView(searchDialog.context, "blue").setText(item);
         Intrinsics.throwUninitializedPropertyAccessException("history_container");
      }

      searchDialog.setupViews();
   }

   public SearchProductActivity() {
      super(R.layout.activity_search_way);
   }

   /**
    * Empty-state view built against the refresh layout, shown when page 1 returns nothing.
    */
   public final View blank() {
      SmartRefreshLayout layout = (SmartRefreshLayout)this.findViewById(R.id.ly_refresh);
      View blankView = ViewUtilsKt.createBlankViewWithDefaults(layout, this, R.drawable.ic_none_order, 150.0F, 174.0F, false, 32);
      return blankView;
   }

   /**
    * Throws UninitializedPropertyAccessException if called before initViews assigns the adapter.
    */
   public final ProductAdapter getProductAdapter() {
      ProductAdapter adapter = this.productAdapter;
      if (adapter == null) {
         Intrinsics.throwUninitializedPropertyAccessException("productAdapter");
      }

      return adapter;
   }

   /**
    * Throws UninitializedPropertyAccessException if called before initViewModel assigns the view
    * model.
    */
   public final ProductViewModel getProductViewModel() {
      ProductViewModel viewModel = this.productViewModel;
      if (viewModel == null) {
         Intrinsics.throwUninitializedPropertyAccessException("productViewModel");
      }

      return viewModel;
   }

   /**
    * Throws UninitializedPropertyAccessException if called before initViews assigns the adapter.
    */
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
      // Only result code 1003 is handled; names and codes must both be in the returned intent or
      // checkNotNull throws.
      if (resultCode == 1003) {
         String names = data == null ? null : data.getStringExtra("names");
         Intrinsics.checkNotNull(names);
         String codes = data == null ? null : data.getStringExtra("codes");
         Intrinsics.checkNotNull(codes);
         String showName = b.d0.g_2.v(b.d0.g_2.v(names, " ", ",", false, 4), " ", ",", false, 4);
         // Request code 0 writes to the from field and 1 to the to field; any other request code
         // is ignored.
         if (requestCode == 0) {
            ((TextView)this.findViewById(R.id.tx_from)).setText(showName);
         }

         if (requestCode == 1) {
            ((TextView)this.findViewById(R.id.tx_to)).setText(showName);
         }
      }

   }
}
