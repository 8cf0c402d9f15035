// Stand-in for an obfuscated type of a bundled SDK (unresolvable e.a.*): only named in e.a.bl's signatures.
package e.a;

public interface bq {
}
