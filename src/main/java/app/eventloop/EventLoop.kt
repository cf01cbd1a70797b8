/*
 * Runs queued tasks in FIFO order from a growable ring buffer and tracks references to decide when
 * the loop shuts down. enqueue and runNextTask share the buffer's head and tail; the queue is
 * created lazily on the first enqueue. increment/decrementRefCount weigh each reference by
 * refDelta, and isActive reads the same counter.
 */
package app.eventloop

import app.eventloop.internal.ArrayQueue

internal abstract class EventLoop : EventLoopBase() {

    private var refCount = 0L

    private var shouldShutdown = false
    private var queue: ArrayQueue<Task<*>>? = null

    open fun shutdown() {}

    fun enqueue(task: Task<*>) {
        val queue = this.queue ?: ArrayQueue<Task<*>>().also { this.queue = it }
        val elements = queue.elements
        val tail = queue.tail
        elements[tail] = task
        // the buffer size is a power of two, so masking wraps the index
        val newTail = (tail + 1) and (elements.size - 1)
        queue.tail = newTail
        // Equal head and tail means empty to runNextTask, so a full buffer must grow right away.
        if (newTail == queue.head) {
            // buffer full: double it and unwrap the contents so that head is at 0
            val size = elements.size
            val newElements = arrayOfNulls<Any?>(size shl 1)
            // Example: 4 slots with head 1: old slots 1..3 go to new slots 0..2 and old slot 0
            // goes to slot 3. Tail becomes 4.
            elements.copyInto(newElements, startIndex = queue.head)
            queue.elements.copyInto(newElements, queue.elements.size - queue.head, endIndex = queue.head)
            queue.elements = newElements
            queue.head = 0
            queue.tail = size
        }
    }

    fun runNextTask(): Boolean {
        val queue = queue ?: return false
        var next: Task<*>? = null
        val head = queue.head
        if (head != queue.tail) {
            val elements = queue.elements
            val element = elements[head]
            elements[head] = null
            queue.head = (head + 1) and (elements.size - 1)
            next = element as Task<*>
        }
        // A null next skips run and returns false.
        next?.run() ?: return false
        return true
    }


    fun decrementRefCount(unConfined: Boolean) {
        refCount -= refDelta(unConfined)
        // Any count at or below zero falls through. Shutdown happens only if some confined
        // reference was ever added, because shouldShutdown is never cleared.
        if (refCount > 0) return
        if (shouldShutdown) shutdown()
    }

    /**
     * Unconfined references count 2^32 and confined ones count 1. Example: one unconfined and two
     * confined give 4294967298.
     */
    fun refDelta(unConfined: Boolean) = if (unConfined) (1L shl 32) else 1L

    fun incrementRefCount(unConfined: Boolean) {
        refCount += refDelta(unConfined)
        if (!unConfined) shouldShutdown = true
    }

    /**
     * This is true only while at least one unconfined reference is held. Confined references alone
     * stay below 2^32.
     */
    fun isActive(): Boolean = refCount >= refDelta(true)
}
