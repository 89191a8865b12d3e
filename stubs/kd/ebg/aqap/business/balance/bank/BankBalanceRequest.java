// Stand-in for the host platform's balance request.
package kd.ebg.aqap.business.balance.bank;

public class BankBalanceRequest {
}
