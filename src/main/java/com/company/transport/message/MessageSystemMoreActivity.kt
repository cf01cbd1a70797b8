/*
 * Loads one system message by the id in extra notifyId, which defaults to 0 when absent. It fills
 * the title, time and content views, then reports a state change for the message through the view
 * model. The load runs in lifecycleScope, so it is cancelled if the activity is destroyed.
 */
package com.company.transport.message

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.message.MessageViewModel
import app.message.searchSystemMessageCoroutine
import app.util.bindTouchListener
import com.company.transport.R
import kotlinx.coroutines.launch

/**
 * A system announcement of the message centre (extras notifyId, from="message"): its title, time and
 * content; opening it marks it read.
 */
class MessageSystemMoreActivity : AppCompatActivity(R.layout.activity_message_system_more) {

    lateinit var messageViewModel: MessageViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        messageViewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        findViewById<TextView>(R.id.bn_back).bindTouchListener { finish() }
        val id = intent.getIntExtra("notifyId", 0)
        lifecycleScope.launch {
            searchSystemMessageCoroutine(messageViewModel, id) {
                findViewById<TextView>(R.id.tx_title).text = it.title
                findViewById<TextView>(R.id.tx_time).text = it.receiveTime
                findViewById<TextView>(R.id.tx_content).text = it.content
                // Sent only after the message has arrived and been shown, using the id from the
                // reply. Its result is ignored.
                messageViewModel.changeState(it.id.toString(), 1, 2) { _, _ -> }
            }
        }
    }
}
