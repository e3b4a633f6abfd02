package app.compat;

import app.util2.AppUtils;

/**
 * Adds nothing to AppUtils; it serves only as a distinct abstract type.
 */
public abstract class BaseSpecK extends AppUtils {}
