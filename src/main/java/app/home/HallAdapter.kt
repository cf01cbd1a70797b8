package app.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.company.transport.R
import com.company.transport.entity.Product
import com.company.transport.entity.Transport

/** The rows of the trade hall: route, goods or vehicle, price and publisher. */
class HallAdapter : RecyclerView.Adapter<HallAdapter.Row>() {
    class Row(view: View) : RecyclerView.ViewHolder(view) {
        val route: TextView = view.findViewById(R.id.tx_route)
        val name: TextView = view.findViewById(R.id.tx_name)
        val price: TextView = view.findViewById(R.id.tx_price)
        val issuer: TextView = view.findViewById(R.id.tx_issueName)
    }

    private class Item(val route: String, val name: String, val price: String, val issuer: String)

    private var items: List<Item> = emptyList()

    fun showProducts(products: List<Product>) {
        items = products.map {
            Item(route(it.loadAddressName, it.unloadAddressName, it.mileage), "${it.productTypeName} ${it.productNameName} 余${it.remainTrainNum}车",
                "${it.expectCost}元", it.issueName)
        }
        notifyDataSetChanged()
    }

    fun showTransports(transports: List<Transport>) {
        items = transports.map {
            Item(route(it.loadAddressName, it.unloadAddressName, it.mileage), "${it.transportationType} ${it.transportationCategory} ${it.number}车",
                "${it.expectCost}元", it.issueName)
        }
        notifyDataSetChanged()
    }

    private fun route(from: List<String>, to: List<String>, mileage: String) =
        "${from.drop(1).joinToString("")} → ${to.drop(1).joinToString("")} ${mileage}km"

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Row(LayoutInflater.from(parent.context).inflate(R.layout.item_hall, parent, false))

    override fun onBindViewHolder(holder: Row, position: Int) {
        val item = items[position]
        holder.route.text = item.route
        holder.name.text = item.name
        holder.price.text = item.price
        holder.issuer.text = item.issuer
    }

    override fun getItemCount() = items.size
}
