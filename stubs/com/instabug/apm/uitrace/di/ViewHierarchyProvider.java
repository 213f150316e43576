package com.instabug.apm.uitrace.di;

/** Stand-in for the view-hierarchy provider that detailed UI-trace capture is built with. */
public class ViewHierarchyProvider {
}
