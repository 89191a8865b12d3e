// Stand-in for the host platform's base of detail services answered from statement files.
package kd.ebg.aqap.business.detail.atomic;

public abstract class AbstractCodelssForeignDetailImpl implements IDetail {
}
