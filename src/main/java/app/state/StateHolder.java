/*
 * BaseNode subclass implementing NodeTrait that holds one mutable NodeValue field.
 */
package app.state;

import app.nodes.BaseNode;
import app.traits.NodeTrait;
import app.values.NodeValue;

public final class StateHolder extends BaseNode implements NodeTrait {
    public NodeValue value;
}
