package garteto.state

/** A flow's collector of signals (kotlinx's FlowCollector of Unit) under the name that this package's users import. */
typealias Collector = kotlinx.coroutines.flow.FlowCollector<Unit>
