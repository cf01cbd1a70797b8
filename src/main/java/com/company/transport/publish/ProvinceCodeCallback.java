package com.company.transport.publish;

import kotlin.Metadata;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

@Metadata(d1 = "\0\u0012\n\0\n\u0002\u0010\u0002\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0018\u0002\u0010\0\u001a\u00020\u00012\u0006\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H\n",
   d2 = {"<anonymous>", "", "code", "", "provinces", "Lcom/google/gson/JsonArray;"},
   mv = {1, 5, 1},
   xi = 48
)
public final class ProvinceCodeCallback extends Lambda implements Function2 {
   public final ObjectRef<String> codeRef;
   public final SourcePublishActivity activity;
   public final JsonObject obj;

   // stores the province code, then looks up the city inside that province
   @Override
   public Object invoke(Object o, Object o1) {
      String code = (String) o;
      JsonArray provinces = (JsonArray) o1;
      codeRef.element = code;
      SourcePublishActivity target = activity;
      String city = obj.get("city").getAsString();
      app.publish.AppendCityCallback cityCallback = new app.publish.AppendCityCallback(codeRef, activity, obj);
      SourcePublishActivity current = SourcePublishActivity.instance;
      target.findCodeByName(provinces, city, cityCallback);
      return Unit.INSTANCE;
   }

   public ProvinceCodeCallback(ObjectRef<String> codeRef, SourcePublishActivity activity, JsonObject obj) {
      super(2);
      this.codeRef = codeRef;
      this.activity = activity;
      this.obj = obj;
   }
}
