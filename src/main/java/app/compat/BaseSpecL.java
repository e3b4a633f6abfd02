/*
 * Empty abstract extension of AppUtils with no added members.
 */
package app.compat;

import app.util.AppUtils;

public abstract class BaseSpecL extends AppUtils {}
