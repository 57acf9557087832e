package com.zaltavia.frame.common.event

/** Posted on EventBus; code tells the receivers what happened. */
class EventMessage(val code: Int)
