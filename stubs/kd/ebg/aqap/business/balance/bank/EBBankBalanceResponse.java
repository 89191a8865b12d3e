// Stand-in for the host platform's balance response.
package kd.ebg.aqap.business.balance.bank;

public class EBBankBalanceResponse {
}
