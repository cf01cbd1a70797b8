/*
 * A single-handler node whose remove() detaches it from its job. remove() clears the job's state
 * with a CAS if the node is that state, or unlinks the node if the state holds a list.
 */
package app.eventloop

internal abstract class JobNode<out J : MessageAdapter>(
    @JvmField val job: J
) : LinkedListNode(), Incomplete, ListHolder {
    override val isActive: Boolean get() = true
    override val getList: NodeList? get() = null
    override fun remove() {
        val jobSupport = job as JobSupport
        // The loop repeats only when the CAS loses a race and the state has to be read again.
        while (true) {
            val s = jobSupport.state
            if (s !is JobNode<*>) {
                if (s !is ListHolder || s.getList == null) return
                unlink()
                return
            }
            // Another node owns the state, so this node is not installed there and there is
            // nothing to do.
            if (s != this) return
            if (JobSupport.stateUpdater.compareAndSet(jobSupport, s, JobStates.EMPTY_ACTIVE)) return
        }
    }
}
