/*
 * Retrofit declaration of the recharge and money-transfer endpoints, each one an HTTP GET. Every
 * path already carries the api_token query, and Retrofit appends the @Query arguments after it.
 * Each method returns an unstarted Call that the caller must execute or enqueue; a Gson-type
 * converter then maps the JSON into the named model. Paths are relative, so they resolve against
 * the base URL given to the Retrofit builder.
 */
package com.norvano.itwhiz4U.intalpay.retrofit;

import com.norvano.itwhiz4U.intalpay.model.CreateAddCustomer;
import com.norvano.itwhiz4U.intalpay.model.CreateBeneficiary;
import com.norvano.itwhiz4U.intalpay.model.GetBeneficiary;
import com.norvano.itwhiz4U.intalpay.model.GetCustomerMT;
import com.norvano.itwhiz4U.intalpay.model.GetOperator;
import com.norvano.itwhiz4U.intalpay.model.GetOperatorNameId;
import com.norvano.itwhiz4U.intalpay.model.ResenOtp;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiService
{
    @GET("web-api/get-provider?api_token=YOUR_API_TOKEN")
    Call<GetOperatorNameId> getAllOperatorNme();

    /**
     * For example, getOperator("98xxxxxxxx") requests
     * web-api/get-number?api_token=...&number=98xxxxxxxx.
     */
    @GET("web-api/get-number?api_token=YOUR_API_TOKEN")
    Call<GetOperator> getOperator(@Query("number") String num);

    @GET("money-api/get-all-beneficiary?api_token=YOUR_API_TOKEN")
    Call<GetBeneficiary> getAllBenficiary(@Query("mobile_number") String mobnumb);

    /**
     * Even this call, which creates a record, sends the account, bank code and name in the query
     * string of a GET.
     */
    @GET("money-api/add-beneficiary?api_token=YOUR_API_TOKEN")
    Call<CreateBeneficiary> getCreateBeneficiary(@Query("mobile_number") String mobnumb,
                                                 @Query("bank_account") String bank_account, @Query("bankcode") String bankcode,
                                                 @Query("number") String num, @Query("name")String name);

    @GET("money-api/add-customer?api_token=YOUR_API_TOKEN")
    Call<CreateAddCustomer> getCustomer(@Query("mobile_number") String mobnumb,@Query("name")String name);


    @GET("money-api/get-customer?api_token=YOUR_API_TOKEN")
    Call<GetCustomerMT> getCustomerAl(@Query("mobile_number") String mobnumb);

    /**
     * Both this call and getResenOtp return ResenOtp, so the same status fields cover verifying
     * and resending.
     */
    @GET("money-api/verify-customer?api_token=YOUR_API_TOKEN")
    Call<ResenOtp> getOTPValidation(@Query("mobile_number") String mobnumb,@Query("otp") String userOTP);


    @GET("money-api/resend-otp?api_token=YOUR_API_TOKEN")
    Call<ResenOtp> getResenOtp(@Query("mobile_number") String mobnumb);
}
