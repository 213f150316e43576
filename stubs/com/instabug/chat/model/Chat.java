package com.instabug.chat.model;

/** Stand-in for the SDK's chat model, named by the chat contracts only (the chat screens are not in this tree). */
public class Chat {
}
