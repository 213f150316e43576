package com.veltaren.eventtracking.nodes

/** Stand-in for the event-tracking library's event base (not served): an event the app tracks. */
abstract class ClientEvent
