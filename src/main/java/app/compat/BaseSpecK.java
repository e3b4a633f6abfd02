/*
 * Abstract AppUtils subclass that declares no fields or methods itself.
 */
package app.compat;

import app.util.AppUtils;

public abstract class BaseSpecK extends AppUtils {}
