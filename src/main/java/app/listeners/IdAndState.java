/*
 * Value pair of an id string and an integer state, with equality and hashing over both fields and
 * a string form that shows the state by name.
 */
package app.listeners;

import app.util.StringUtils;
import filters.FilterMapper;
import checks.ComposeChecks;

public final class IdAndState {

    public String id;
    public int state;

    public IdAndState()
    {

    }

    @Override
    public String toString()
    {
        return "IdAndState(id=" + this.id + ", state=" + StringUtils.stateName(this.state) + ")";
    }

    @Override
    public int hashCode()
    {
        // A null id makes this throw, because id.hashCode is called directly on it.
        return this.id.hashCode() * 31 + FilterMapper.hash(this.state);
    }

    @Override
    public boolean equals(final Object object)
    {
        if (this == object)
            return true;
        // The instanceof test is also false for null, so null gives false here.
        if (!(object instanceof IdAndState))
            return false;
        final IdAndState other = (IdAndState) object;
        if (!ComposeChecks.areEqual(this.id, other.id))
            return false;
        return this.state == other.state;
    }
}
