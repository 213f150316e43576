package com.instabug.chat.model;

/** Stand-in for the SDK's chat screen state, named by the chat contracts only. */
public enum ChatState {
}
