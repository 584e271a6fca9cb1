package garteto.dispatch2

/** What holds the analytics event queues: the sender that sends a queue's events on. */
interface EventQueueHost {
    val queueSender: EventQueueSender
}
