/*
 * Binds each member row with name, mobile, duty labels and relation, where relation 1 shows 职员 and
 * any other value shows 外协. A tap opens EditUserActivity with the member's userId and id.
 */
package com.company.transport.adapter

import android.content.Context
import android.content.Intent
import app.util.bindTouchListener
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.company.transport.R
import com.company.transport.entity.User
import com.company.transport.user.EditUserActivity

/** UserActivity's rows: one company member with their duties and relation (职员/外协). */
class UserAdapter(context: Context) : BaseQuickAdapter<User, BaseViewHolder>(R.layout.item_user) {

    override fun convert(holder: BaseViewHolder, item: User) {
        holder.setText(R.id.tx_name, item.name)
        holder.setText(R.id.tx_mobile, item.mobile)
        // Roles labelled A and B show as "A,B", and an empty role list shows an empty text.
        holder.setText(R.id.tx_zhiwu, item.roleVoList.joinToString(",") { it.label })
        holder.setText(R.id.tx_relation, if (item.relation == 1) "职员" else "外协")
        // a tap opens the member's edit screen
        holder.itemView.bindTouchListener {
            context.startActivity(Intent(context, EditUserActivity::class.java).putExtra("userId", item.userId).putExtra("id", item.id))
        }
    }
}
