// Stand-in for the host platform's camt.052 report base: read as the statement base reads camt.053.
package kd.ebg.aqap.proxy.oversea;

public abstract class AbstractCodelessCAMT052Handler extends AbstractCodelessCAMTHandler {
}
