/*
 * Backs a filterable, paged list of questions for a buyer or seller view. buildQueryParams turns
 * the filter state (user type, question type, from and to dates) into a query map. Setting
 * queryParams makes the repository load a page, and onChanged merges each page into questions.
 * onChanged then applies the client-side closed-trade or trade-id filter and publishes the list on
 * questionsSubject. setUserType should run before loading, since the query map stays empty without
 * a user type. Archiving goes through tradeIdTrigger, and its bodiless success triggers reload.
 */
package com.dallanor.app.v3.feature.mybidorbuy.common.questions.list;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.dallanor.app.v3.enums.QuestionStatusType;
import com.dallanor.app.v3.enums.QuestionType;
import com.dallanor.app.v3.enums.TradeStatus;
import com.dallanor.app.v3.enums.UserType;
import com.dallanor.app.v3.feature.common.BobeViewModel;
import com.dallanor.app.v3.model.Questions;
import com.dallanor.app.v3.model.QuestionsResponse;
import com.dallanor.app.v3.model.Resource;
import com.dallanor.app.v3.model.User;

import java.text.MessageFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import java8.util.stream.Collectors;
import java8.util.stream.StreamSupport;

import com.dallanor.app.v3.repository.UserRepository;
import com.dallanor.app.v3.util.ListUtils;
import com.dallanor.app.v3.util.ResourceUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

@SuppressLint("SimpleDateFormat")
public class QuestionsListViewModel extends BobeViewModel {

    /**
     * Each value set here is sent to updateQuestionStatus together with the archived status.
     */
    public final MutableLiveData<Long> tradeIdTrigger = new MutableLiveData<>();
    public final ObservableField<String> resultCountText = new ObservableField<>("");
    public final MutableLiveData<HashMap<String, String>> queryParams = new MutableLiveData<>();
    public final LiveData<Resource<QuestionsResponse>> results;
    public final BehaviorSubject<List<Questions>> questionsSubject = BehaviorSubject.create();
    // must be initialised before the date fields below, which format with it
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public final ObservableField<String> toDate = new ObservableField<>(formatDateOffset(0));
    public final ObservableBoolean toDateError = new ObservableBoolean(false);
    /**
     * -1 means no trade filter; any other value keeps only questions of that trade in onChanged.
     */
    public int tradeIdFilter = -1;
    public ObservableField<String> toDateErrorMessage = new ObservableField<>("");
    public UserType userType;
    public List<Questions> questions;
    public QuestionType questionType;
    public QuestionsResponse response;
    /**
     * Mirrors whether the last resource seen by onChanged was loading; it gates reload and
     * loadNextPage.
     */
    public boolean loading;
    public boolean unansweredOnly = false;
    public boolean filteredByTrade = false;
    /**
     * Set by reload and cleared by any success or error in onChanged. While it is set,
     * loadNextPage and reload's second query do nothing.
     */
    public boolean requestPending = false;
    /**
     * With toDate at today, this default of 92 days back makes the first query cover roughly three
     * months.
     */
    public final ObservableField<String> fromDate = new ObservableField<>(formatDateOffset(-92));
    public final ObservableBoolean fromDateError = new ObservableBoolean(false);
    public ObservableField<String> fromDateErrorMessage = new ObservableField<>("");

    public User user;

    public UserRepository userRepository;

    public MutableLiveData<User> userLiveData = new MutableLiveData<>();

    public QuestionsListViewModel(QuestionsRepository questionsRepository,
                                  UserRepository userRepository) {
        this.userRepository = userRepository;
        // loadUser runs before the LiveData are built; it only touches userLiveData and the user
        // field.
        loadUser();
        results = Transformations.switchMap(queryParams, questionsRepository::getQuestions);
        // Maps each trade id to an archive call with the archived status's custom value as the new
        // status.
        LiveData resultStatus = Transformations.switchMap(tradeIdTrigger, t -> {
            HashMap<String, String> qParams = new HashMap<>();
            qParams.put("status", QuestionStatusType.ARCHIVED.getCustom1());
            return questionsRepository.updateQuestionStatus(String.valueOf(t), qParams);
        });
        // Query results and archive results both go to observeSource; onChanged tells them apart
        // by the response body's type.
        observeSource((LiveData) results);
        observeSource(resultStatus);
    }

    public UserType getUserType() {
        // BUYER is only a default for readers; buildQueryParams checks the field itself for null.
        return userType == null ? UserType.BUYER : userType;
    }

    public void setUserType(UserType userType) {
        this.userType = userType;
        // set default question type: if buyer is viewing list of questions, only include recent answered, otherwise only unanswered
        if (this.questionType == null) {
            this.questionType = userType == UserType.BUYER ?
                    QuestionType.RECENT_ANSWERED : QuestionType.UNANSWERED;
        }
    }

    public boolean isLoading() {
        return loading;
    }

    public void setResultCountText(int count) {
        // MessageFormat formats the count with the default locale's number format, so 1234 can
        // appear as "SEE 1,234 RESULTS".
        this.resultCountText.set(MessageFormat.format("SEE {0} RESULTS", count));
    }

    public void loadNextPage() {
        // Requires an idle state and a stored response with more results. The page number comes
        // from that response, so a response for page 2 requests page 3. The other params are
        // rebuilt from the current filters with the page entry overwritten, and onChanged then
        // appends the page because the list is not empty.
        if (!requestPending && !isLoading() && getResponse() != null && getResponse().areMoreResultsAvailable()) {
            int page = getResponse().getPageNumber() + 1;
            HashMap<String, String> qParams = buildQueryParams();
            qParams.put("pageNumber", String.valueOf(page));
            queryParams.setValue(qParams);
        }
    }

    public MutableLiveData<User> getUserLiveData() {
        // Lazily recreated if the field was set to null, so setUser always has a target.
        if (userLiveData == null) {
            userLiveData = new MutableLiveData<>();
        }
        return userLiveData;
    }

    public void setDate(QuestionsListFilterFragment.DateBound dateBound, String date) {

        // Only FROM or TO changes a date, but validation runs for any bound, including null.
        if (dateBound == QuestionsListFilterFragment.DateBound.FROM) {
            setFromDate(date);
        } else if (dateBound == QuestionsListFilterFragment.DateBound.TO)
            setToDate(date);

        applyDateFilter(dateBound);

    }

    public final void applyDateFilter(QuestionsListFilterFragment.DateBound dateBound) {
        clearDateErrors();
        try {
            validateDates(dateBound);

        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    public final void clearDateErrors() {
        this.toDateErrorMessage.set("");
        fromDateErrorMessage.set("");
        fromDateError.set(false);
        toDateError.set(false);
    }

    public void reload() {
        // loadQuestions already posts a query. When idle, the same params are posted again with
        // requestPending set, and the switchMap keeps only the latest source.
        loadQuestions(this.questionType);

        if (!requestPending && !isLoading()) {
            requestPending = true;
            HashMap<String, String> qParams = buildQueryParams();
            queryParams.setValue(qParams);
        }
    }

    public final void showDateError(QuestionsListFilterFragment.DateBound bound) {
        // Only the bound being edited is flagged; clearDateErrors has just reset the other one.
        if (bound == QuestionsListFilterFragment.DateBound.FROM) {
            this.fromDateError.set(true);
            this.fromDateErrorMessage.set("From date cannot be greater than to date");
        }
        if (bound == QuestionsListFilterFragment.DateBound.TO) {
            this.toDateError.set(true);
            this.toDateErrorMessage.set("To date cannot be less than From date");
        }
    }

    public final void validateDates(QuestionsListFilterFragment.DateBound dateBound) throws ParseException {
        // Both dates must be in yyyy-MM-dd. Equal dates pass, while a from date after the to date
        // flags the bound just changed instead of reloading.
        Date from = dateFormat.parse(fromDate.get());
        Date to = dateFormat.parse(toDate.get());

        if (from.after(to) || to.before(from)) {
            showDateError(dateBound);
        } else {
            //Refresh list
            loadQuestions(questionType);
        }
    }

    public LiveData<Resource<QuestionsResponse>> getResults() {
        return results;
    }

    public BehaviorSubject<List<Questions>> getQuestionsSubject() {
        return questionsSubject;
    }

    @Override
    public void onChanged(@Nullable Resource resourceResponse) {
        super.onChanged(resourceResponse);
        loading = ResourceUtils.isLoading(resourceResponse);
        // Query pages are recognised by their QuestionsResponse body; other successes fall to the
        // last branch.
        if (ResourceUtils.isSuccess(resourceResponse) && resourceResponse.getResponse() instanceof QuestionsResponse) {
            QuestionsResponse response = (QuestionsResponse) resourceResponse.getResponse();
            // An empty or null list is replaced by the response's own list object; otherwise the
            // page is appended, which is how loadNextPage extends the list.
            if (ListUtils.isEmpty(this.questions)) {
                this.questions = response.getQuestions();
            } else {
                this.questions.addAll(response.getQuestions());
            }

            // With no trade filter, the unanswered view drops questions whose trade is CLOSED.
            // With a filter, only questions of tradeIdFilter remain and filteredByTrade is set.
            if (tradeIdFilter == -1) {
                //unanswered filter previously selected
                if (this.unansweredOnly && ListUtils.isNotEmpty(questions)) {
                    this.questions = StreamSupport.stream(this.questions)
                            .filter(questions -> questions.getTrade().getTradeStatus() != TradeStatus.CLOSED)
                            .collect(Collectors.toList());
                }
            } else if (ListUtils.isNotEmpty(this.questions) && tradeIdFilter != -1) {
                filteredByTrade = true;
                this.questions = StreamSupport.stream(this.questions)
                        .filter(this::matchesTradeId).collect(Collectors.toList());
            }
            questionsSubject.onNext(this.questions);

            updateResultCount(response);

            // Cleared only after a page is applied, which lets loadNextPage and reload query
            // again.
            requestPending = false;

        } else if (ResourceUtils.isError(resourceResponse)) {
            requestPending = false;
        } else if (ResourceUtils.isSuccess(resourceResponse)) {
            // The archive's answer (it has no body): the list loads again without the question.
            reload();
        }
    }

    public final void updateResultCount(QuestionsResponse response) {
        // A null response is ignored. The stored response supplies the page number and the
        // more-results flag for loadNextPage.
        if (response == null) return;
        setResultCountText(response.getTotalResults());
        this.response = response;
    }

    public String formatDateOffset(int dayOffset) {
        Calendar cal = Calendar.getInstance();
        // A negative offset moves back across month and year ends; for example, -92 lands about
        // three months before today.
        cal.add(Calendar.DAY_OF_YEAR, dayOffset);
        long dateTimeStamp = cal.getTimeInMillis();
        return dateFormat.format(new Date(dateTimeStamp));
    }

    private boolean matchesTradeId(Questions questions) {
        // Each question must carry a trade, since its id is read directly.
        int tradeId = questions.getTrade().getTradeId();
        return (tradeId == tradeIdFilter);
    }

    public void loadQuestions(@Nullable QuestionType questionType) {
        // Clears in place, so the next response replaces the list instead of appending to it. This
        // is the same list object published earlier on questionsSubject.
        if (this.questions != null) {
            this.questions.clear();
        }
        // A null type keeps the current type and the unansweredOnly flag.
        if (null != questionType) {
            this.unansweredOnly = questionType == QuestionType.UNANSWERED;
            this.questionType = questionType;
        }
        HashMap<String, String> queryParams = buildQueryParams();
        this.queryParams.setValue(queryParams);
        // RxJava takes no null: before the first answer the list is empty.
        questionsSubject.onNext(getQuestions() == null ? new java.util.ArrayList<>() : getQuestions());
    }

    public void setTradeId(int tradeId) {
        this.tradeIdFilter = tradeId;
    }

    public void setFilteredByTrade(boolean filterByTrade) {
        this.filteredByTrade = filterByTrade;
    }

    public boolean isFilteredByTrade() {
        return filteredByTrade;
    }

    public ObservableField<String> getFromDate() {
        return fromDate;
    }

    public ObservableBoolean getFromDateError() {
        return fromDateError;
    }

    public ObservableField<String> getFromDateErrorMessage() {
        return fromDateErrorMessage;
    }

    public void setFromDate(String fromDate) {
        this.fromDate.set(fromDate);
    }

    public ObservableBoolean getToDateError() {
        return toDateError;
    }

    public ObservableField<String> getToDateErrorMessage() {
        return toDateErrorMessage;
    }

    public ObservableField<String> getToDate() {
        return toDate;
    }

    public void setToDate(String toDate) {
        this.toDate.set(toDate);
    }


    public ObservableField<String> getResultCountText() {
        return resultCountText;
    }

    @SuppressLint("CheckResult")
    public void loadUser() {
        // The subscription is not kept. setUser runs on the I/O thread, which is why it uses
        // postValue for the LiveData.
        userRepository.getUser()
                .subscribeOn(Schedulers.io())
                .subscribe(user -> setUser(user), Throwable::printStackTrace);
    }

    private void setUser(User user) throws Exception {
        getUserLiveData().postValue(user);
        this.user = user;

    }

    public final HashMap<String, String> buildQueryParams() {
        HashMap<String, String> queryParams = new HashMap<>();
        // Without a user type the map is empty, so loadNextPage then sends only pageNumber.
        // questionType must be set whenever userType is, because statusFilter reads it directly.
        if (null != userType) {
            queryParams.put("pageNumber", "1");
            queryParams.put("searchType", getUserType().getShortName());
            // options carries the type's custom value only for RECENT_ANSWERED, and an empty
            // string otherwise.
            queryParams.put("options", (questionType == QuestionType.RECENT_ANSWERED) ? questionType.getCustom1() : "");
            queryParams.put("statusFilter", questionType.getCustom1());
            // Both bounds get T00:00:00 appended to their yyyy-MM-dd text.
            queryParams.put("from", getFromDate().get() + "T00:00:00");
            queryParams.put("to", getToDate().get() + "T00:00:00");
        }
        return queryParams;
    }

    public QuestionType getQuestionType() {
        // ALL is only a default for readers; buildQueryParams and setUserType use the field
        // itself.
        return this.questionType == null ? QuestionType.ALL : this.questionType;
    }

    public final List<Questions> getQuestions() {
        return questions;
    }

    public User getUser() {
        return user;
    }

    public final QuestionsResponse getResponse() {
        return response;
    }
}
