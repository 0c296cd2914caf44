package com.dorvalor.plugin.a.h.b;

/**
 * The type of {@link b_2#d}; nothing calls a member of it.
 */
public class c {
}
