/*
 * Immutable holder for one parsed config entry, set only in the constructor. Several getters alias
 * one field: getGroupKey returns group, getPriority returns sort, and four id getters all return
 * id.
 */
package ad.core;

/**
 * One entry of a channel's server config, "<placement>_<type>_<group>_<sort>": "<unit id>". The
 * unit id is the one id of the network's ad unit, whatever name an adapter reads it by.
 */
public class AdConfig {
    private final String channelName;
    private final String placement;
    private final String typeName;
    private final String group;
    private final int sort;
    private final String id;

    public AdConfig(String channelName, String placement, String typeName, String group, int sort, String id) {
        this.channelName = channelName;
        this.placement = placement;
        this.typeName = typeName;
        this.group = group;
        this.sort = sort;
        this.id = id;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getPlacement() {
        return placement;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getGroup() {
        return group;
    }

    public String getGroupKey() {
        return group;
    }

    public int getSort() {
        return sort;
    }

    public int getPriority() {
        return sort;
    }

    public AdType getUnitType() {
        // typeName is parsed through AdType.fromCode on every call; the result is not cached.
        return AdType.fromCode(typeName);
    }

    public String getId() {
        return id;
    }

    public String getAdUnitId() {
        return id;
    }

    public String getUnitId() {
        return id;
    }

    public String getPlacementId() {
        return id;
    }

    @Override
    public String toString() {
        // Rebuilds the entry in key and value form, e.g. channel c, placement p, type t, group g,
        // sort 1 and id u give c:p_t_g_1=u.
        return channelName + ":" + placement + "_" + typeName + "_" + group + "_" + sort + "=" + id;
    }
}
