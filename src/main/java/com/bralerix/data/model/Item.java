package com.bralerix.data.model;

/** A row of a feed list. */
public interface Item {
}
