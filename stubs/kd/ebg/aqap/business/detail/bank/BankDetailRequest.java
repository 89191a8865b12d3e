// Stand-in for the host platform's detail request.
package kd.ebg.aqap.business.detail.bank;

public class BankDetailRequest {
}
