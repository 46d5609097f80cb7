// Stand-in for io.rong.imlib.model.MessageContent (chat service, not served): the base type of what a
// message carries; the in-process stand-in keeps contents as plain objects and encodes nothing.
package io.rong.imlib.model;

public abstract class MessageContent {
}
