// Stand-in for the host platform's detail response.
package kd.ebg.aqap.business.detail.bank;

public class EBBankDetailResponse {
}
