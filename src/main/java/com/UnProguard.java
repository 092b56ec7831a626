package com;

/** Marks classes whose members are read by name (JSON), so they keep their names. */
public interface UnProguard {
}
