/*
 * Checks runtime permissions for an activity and asks the system for only those not yet granted,
 * with request code 100, so the answer arrives in the activity's permission-result callback.
 */
package permission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {
    public static  boolean checkPermissions(Activity activity, String... permissions) {

        List<String>list = new ArrayList<>();
          for(String permission :permissions){
              if(ContextCompat.checkSelfPermission(activity,permission)!= PackageManager.PERMISSION_GRANTED){
                  list.add(permission);
              }
          }
        Log.e("TAG", "check: "+list);
        // False means a request was just made; true only when all were already granted, also when
        // no permissions are passed.
        if(list.size()>0){
            ActivityCompat.requestPermissions(activity,list.toArray(new String[list.size()]), 100);
            return false;
        }
        return true;
    }
}
