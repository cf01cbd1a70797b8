/*
 * Checks that a cargo-source row from ProductAdapter gates its detail behind sign-in. The adapter
 * is hosted in a bare AppCompatActivity and fed by ProductViewModel.searchProduct. Through
 * bindSuccess, only successful productList results reach adapter.setList. Signed out, a row tap
 * starts the login screen; after signIn, the row's more button starts SourceMoreActivity with
 * from, serialNumber and psn extras.
 */
package com.company.transport.product;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.company.transport.R;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.transport.manage.ProductAdapter;
import app.util.CommonUtilKt;
import kotlin.Unit;
import transport.product.ProductViewModel;

/** A cargo-source row of the hall search opens its detail only for a signed-in user. */
public class ProductRowsTest extends SourceTest {

    @Test
    public void aRowAsksSignedOutUsersToSignIn() {
        // A plain host activity lets the adapter be tested without the hall screen around it.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        ProductAdapter adapter = new ProductAdapter();
        list.setAdapter(adapter);
        host.setContentView(list);
        // The hall's sources as the search gets them.
        ProductViewModel model = new ViewModelProvider(host).get(ProductViewModel.class);
        // bindSuccess takes a Kotlin function, so the Java lambda must return Unit.INSTANCE.
        CommonUtilKt.bindSuccess(model.productList, products -> {
            adapter.setList(products);
            return Unit.INSTANCE;
        });
        // An empty keyword with this province and city code pair matches exactly one seeded
        // source.
        model.searchProduct("", "310000,310100");
        await(() -> adapter.getData().size() == 1);
        // Forces layout so the first holder is bound and its row view can be tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("300km", text(row, R.id.tx_meters));

        tap(row);
        assertEquals(CommonUtilKt.LOGIN_ACTIVITY, shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        signIn();
        // The same row view is reused after signing in. psn arrives as an empty string rather than
        // null.
        tap(row.findViewById(R.id.bn_more));
        Intent detail = shadowOf(host).getNextStartedActivity();
        assertEquals(SourceMoreActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("source", detail.getStringExtra("from"));
        assertEquals(TAKE, detail.getStringExtra("serialNumber"));
        assertEquals("", detail.getStringExtra("psn"));
    }
}
