// Stand-in for an obfuscated base class of a bundled SDK (unresolvable e.a.*): only AppDetailsInfo
// extends it, overriding these two methods; nothing calls them.
package e.a;

public abstract class bl {
    public abstract fy<bl, bq> g();

    public abstract bq b(int i);
}
