/*
 * Click handler that removes one uploaded-image view from the upload row and drops the matching
 * entry from the activity's photos, hiding the row's container when none remain.
 */
package app.message

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.company.transport.R
import com.company.transport.message.MessageAppealMoreActivity

class RemoveUploadImageAction (private val activity: MessageAppealMoreActivity, private val view:View): (View)->Unit{
    override fun invoke(it: View) {
        // Photos are removed by the child's position, so they must stay in the same order as the
        // row's children.
        var i = 0
        for(view1:View in activity.findViewById<LinearLayout>(R.id.ly_upload).children)
        {
            if(view1 == view){
                activity.findViewById<LinearLayout>(R.id.ly_upload).removeView(view);
                activity.photos.remove(i)
                break
            }
            i ++
        }
        if(activity.photos.size()==0){
            (activity.findViewById<LinearLayout>(R.id.ly_upload).parent as View).visibility = View.GONE
        }
    }

}
