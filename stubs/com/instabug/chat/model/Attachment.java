package com.instabug.chat.model;

/** Stand-in for the SDK's chat attachment model, named by the chat contracts only. */
public class Attachment {
}
