// Stand-in for the host platform's request context handed to handlers.
package kd.ebg.egf.common.context;

public class EBContext {
}
