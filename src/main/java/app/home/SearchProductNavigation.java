package app.home;

import android.content.Intent;

import com.company.transport.product.SearchProductActivity;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

@Metadata(d1 = "\0\u0006\n\0\n\u0002\u0010\u0002\u0010\0\u001a\u00020\u0001H\n", d2 = {"<anonymous>", ""}, mv = {1, 5, 1}, xi = 48)
public final class SearchProductNavigation extends Lambda<Unit> implements Function0<Unit> {
    public final HomeFragment this$0;

    public SearchProductNavigation(HomeFragment homeFragment) {
        super(0);
        this.this$0 = homeFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        Intent intent = new Intent(this.this$0.getContext(), SearchProductActivity.class);
        intent.putExtra("from", "home");
        intent.putExtra("theme", this.this$0.themeMode == 0 ? "blue" : "orange");
        this.this$0.startActivity(intent);
        return Unit.INSTANCE;
    }
}
